// Stand-in for the ad-key server: answers a POST to /api_ad_key_data.php with the rows of
// adkeys.tsv (key id, platform, ad type, ID, flag) for the form field keyid, as webservide_adskey.
package adkeys;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AdKeyServer {

    public static HttpServer start(int port) throws IOException {
        List<String> rows = Files.readAllLines(Path.of("stubs/adkeys/adkeys.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api_ad_key_data.php", exchange -> {
            String form = "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8) + "&";
            String keyId = URLDecoder.decode(form.replaceFirst(".*&keyid=([^&]*)&.*|.*", "$1"), UTF_8);
            StringJoiner data = new StringJoiner(",", "{\"data\":[", "]}");
            for (String row : rows) {
                String[] cell = row.split("\t");
                if (cell[0].equals(keyId)) {
                    data.add(String.format("{\"platform\":\"%s\",\"adtype\":\"%s\",\"adid\":\"%s\",\"flag\":\"%s\"}",
                            cell[1], cell[2], cell[3], cell[4]));
                }
            }
            byte[] body = data.toString().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
