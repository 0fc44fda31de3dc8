/*
 * Full-screen WebView activity that shows a privacy policy page with JavaScript enabled. Links
 * with http or https schemes load inside the view. Links with any other scheme are passed to other
 * apps through ACTION_VIEW. Load errors appear as a short toast, and Back closes the screen.
 */
package com.tordaren.rummygamecircle.Screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tordaren.rummygamecircle.R;

public class JR_Web_Page extends AppCompatActivity {
    private WebView webPrivacyPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_web_page);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);
        WebSettings web = webPrivacyPolicy.getSettings();
        web.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        web.setJavaScriptCanOpenWindowsAutomatically(true);

        webPrivacyPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web schemes are handed to other apps.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles this scheme.
                    }
                    // Returning true stops the WebView from loading the link, even when no app
                    // could handle it.
                    return true;
                }
                // False lets the WebView load http and https links itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error description is shown; the page stays on whatever the WebView
                // rendered.
                Toast.makeText(JR_Web_Page.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        webPrivacyPolicy.loadUrl("https://privacy.example/home");
    }

    @Override
    public void onBackPressed() {
        // Closes the activity instead of stepping back through the WebView's page history.
        finish();
    }
}
