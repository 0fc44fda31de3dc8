/*
 * Robolectric tests for the splash hand-off, the ad chooser, the start and privacy pages and the
 * app-list model. The splash tests set the ad-key URL through the adkeys.url system property. It
 * points at AdKeyServer, at port 1 with no server, or at a server that answers with text that is
 * not JSON. The tests then poll the preferences until the interstitial ID appears. The ad SDKs
 * here are stubs that load for any non-empty ID, and static ad state such as Unity's ready set can
 * outlast a test.
 */
package com.tordaren.rummygamecircle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tordaren.rummygamecircle.Advertise.AdmobPreLoadAds;
import com.tordaren.rummygamecircle.Modal.OurAppsModal;
import com.tordaren.rummygamecircle.Screen.JR_Splash_Page;
import com.tordaren.rummygamecircle.Screen.JR_Start_Page;
import com.tordaren.rummygamecircle.Screen.JR_Web_Page;
import com.unity3d.ads.UnityAds;

import adkeys.AdKeyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Kept by adsAfterKeys so a test can inspect the splash it built.
     */
    private JR_Splash_Page splash;

    /**
     * Sets adkeys.url before the splash is built and set up, then polls up to 400 times at 50 ms
     * (about 20 s) for AM_INTERSTITIAL_ID. The sleep gives work outside the looper real time, and
     * idle() runs what was posted to the main looper. The preferences are returned either way.
     */
    private SharedPreferences adsAfterKeys(int port) throws InterruptedException {
        System.setProperty("adkeys.url", "http://localhost:" + port + "/api_ad_key_data.php");
        splash = Robolectric.buildActivity(JR_Splash_Page.class).setup().get();
        SharedPreferences ads = splash.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        for (int i = 0; i < 400 && !ads.contains("AM_INTERSTITIAL_ID"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return ads;
    }

    /**
     * Class name of the next activity started from this one; when none was started,
     * getNextStartedActivity() gives null and this throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashStoresTheServersIds() throws Exception {
        HttpServer server = AdKeyServer.start(0);
        SharedPreferences ads = adsAfterKeys(server.getAddress().getPort());
        server.stop(0);
        assertEquals("SERVER_ADMOB_INTERSTITIAL_ID", ads.getString("AM_INTERSTITIAL_ID", ""));
        assertEquals("SERVER_ADMOB_APP_ID", ads.getString("AM_APP_ID", ""));
    }

    @Test
    public void splashFallsBackWithoutServerThenShowsTheAdAndHandsOnAfterSixSeconds() throws Exception {
        // Port 1 gets no reply, so the fallback IDs are stored; the AdMob stub loads any non-empty
        // unit ID, so the ad is ready.
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", adsAfterKeys(1).getString("AM_INTERSTITIAL_ID", ""));
        assertTrue(JR_Splash_Page.ADMOBInterstitialAd.isLoaded());
        // 5.9 s of looper time leaves the splash open. The next 0.1 s crosses six seconds: the ad
        // is shown, which clears the stub's loaded flag, and its close callback starts
        // JR_Start_Page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(JR_Splash_Page.ADMOBInterstitialAd.isLoaded());
        assertEquals(JR_Start_Page.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFallsBackOnAReplyThatIsNotJsonAndGoesOn() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            // The length 4 matches the four bytes of "oops".
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("oops".getBytes());
            exchange.close();
        });
        server.start();
        SharedPreferences ads = adsAfterKeys(server.getAddress().getPort());
        server.stop(0);
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", ads.getString("AM_INTERSTITIAL_ID", ""));
        // A reply that Gson can't parse still leaves the six-second hand-off in place.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoAdReadyTheNextScreenStartsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nulling both shared ads skips the AdMob and Audience Network branches.
        JR_Splash_Page.ADMOBInterstitialAd = null;
        JR_Splash_Page.FBinterstitialAd = null;
        // An earlier test may have left Unity's placement ready: showing it uses it up.
        UnityAds.show(activity, activity.getString(R.string.intersitialAd));
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of each listener method called, so the test sees every
        // callback, not only onAllEmpty.
        new AdmobPreLoadAds().ShowIntertistialAds(activity, JR_Start_Page.class, (AdmobPreLoadAds.OnIntertistialAdsListner)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdmobPreLoadAds.OnIntertistialAdsListner.class},
                        (proxy, method, args) -> {
                            calls.add(method.getName());
                            return null;
                        }));
        assertEquals(List.of("onAllEmpty"), calls);
        assertEquals(JR_Start_Page.class.getName(), started(activity));
    }

    @Test
    public void startPageButtonOpensThePrivacyPage() {
        JR_Start_Page start = Robolectric.buildActivity(JR_Start_Page.class).setup().get();
        start.findViewById(R.id.btnPrivacyPolicy).performClick();
        assertEquals(JR_Web_Page.class.getName(), started(start));
    }

    @Test
    public void privacyPageLoadsFullScreenRoutesLinksToastsErrorsAndClosesOnBack() {
        JR_Web_Page page = Robolectric.buildActivity(JR_Web_Page.class).setup().get();
        WebView web = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://privacy.example/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // http URLs stay in the WebView, while mailto goes out as an ACTION_VIEW intent and counts
        // as handled.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://a.example/"));
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@a.example"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:a@a.example", out.getDataString());
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "market://a"));

        client.onReceivedError(web, -2, "no host", "http://a.example/");
        assertEquals("no host", ShadowToast.getTextOfLatestToast());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void ourAppsModalMapsTheAppListAndStaysNullWithoutTheKey() {
        OurAppsModal modal = new Gson().fromJson("{\"appdetail_data\":[{\"appname\":\"A\"},{\"applink\":\"b\"}]}", OurAppsModal.class);
        assertEquals(2, modal.appdetailData.size());
        assertEquals("A", modal.appdetailData.get(0).appname);
        assertEquals("b", modal.appdetailData.get(1).applink);
        // Without appdetail_data the list stays null rather than empty.
        assertNull(new Gson().fromJson("{}", OurAppsModal.class).appdetailData);
    }
}
