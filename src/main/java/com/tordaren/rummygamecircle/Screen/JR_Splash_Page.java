/*
 * Splash screen that starts the Audience Network, AdMob and Unity ad SDKs, then posts a request
 * for ad unit keys. Both outcomes of that request lead to goNext. On success the parsed keys go to
 * Ads_Ids; on failure a fixed AdMob list is used instead. goNext loads an interstitial from each
 * of the three networks. After six seconds it hands off to AdmobPreLoadAds, which shows an ad and
 * leads on to JR_Start_Page. The sharedPreferences field must be set before goNext, because the
 * AdMob loader reads its ad unit id from it. The loaded ads are kept in static fields.
 */
package com.tordaren.rummygamecircle.Screen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tordaren.rummygamecircle.Advertise.AdmobPreLoadAds;
import com.tordaren.rummygamecircle.Advertise.Ads_Ids;
import com.tordaren.rummygamecircle.Advertise.webservide_adskey;
import com.tordaren.rummygamecircle.Advertise.webservide_adskeystatic;
import com.tordaren.rummygamecircle.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class JR_Splash_Page extends AppCompatActivity {

    /**
     * Created only when the delayed runnable in goNext fires.
     */
    private AdmobPreLoadAds preLoadAds;
    /**
     * Static, so these ad objects outlive this activity instance; each goNext call replaces them
     * with new ones.
     */
    public static InterstitialAd ADMOBInterstitialAd;
    public static com.facebook.ads.InterstitialAd FBinterstitialAd;
    public static String TAG = "msg";
    /**
     * Null until the key request completes; both response paths assign it before calling goNext,
     * since LoadADMOBIntertistialAds dereferences it.
     */
    SharedPreferences sharedPreferences;

    /**
     * Kept so a repeated call_adsid_api can cancel the earlier request before sending a new one.
     */
    AsyncHttpClient asyncHttpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_splash_page);

        // The SDKs are initialized here, before call_adsid_api, so they are set up before goNext
        // asks any network to load an ad.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);

        // The false argument turns Unity's test mode off; the game id comes from a string
        // resource.
        UnityAds.initialize(this, getString(R.string.unityid), false);
        call_adsid_api();
    }

    public void call_adsid_api() {
        if (asyncHttpClient != null) {
            // Passing true also interrupts requests that are already running, so only the newest
            // response reaches response_adskey.
            asyncHttpClient.cancelRequests(this, true);
        }
        asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("keyid", "YOUR_KEY_ID");

        // The endpoint can be overridden through the "adkeys.url" system property; otherwise the
        // built-in default URL is posted to, with the single "keyid" form field.
        asyncHttpClient.post(System.getProperty("adkeys.url", "https://www.adkeys.example/api_ad_key_data.php"), params, new response_adskey());
    }

    /**
     * Every path through this handler ends in goNext, so the splash always moves on, whether or
     * not the keys arrive.
     */
    class response_adskey extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes the body with the platform default charset.
            String response = new String(responseBody);

            try {
                Gson gson = new Gson();
                // If parsing or storing throws, the catch below falls back to the fixed list.
                webservide_adskey ws_adskey = gson.fromJson(response, webservide_adskey.class);

                new Ads_Ids().ADs_IDs_set(JR_Splash_Page.this, ws_adskey);
                sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
                goNext();
            } catch (Exception ex) {
                // Any parse or storage exception is routed into onFailure, reusing the success
                // status and body and passing the caught exception as the error.
                onFailure(statusCode, headers, responseBody, ex);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e("Fail", error + "");
            // The fallback holds four AdMob entries, each built from network, ad type, unit id and
            // "0".
            ArrayList<webservide_adskeystatic> items = new ArrayList<>();
            items.add(new webservide_adskeystatic("AdMob", "Banner", "YOUR_ADMOB_BANNER_ID", "0"));
            items.add(new webservide_adskeystatic("AdMob", "Interstitial", "YOUR_ADMOB_INTERSTITIAL_ID", "0"));
            items.add(new webservide_adskeystatic("AdMob", "Native Banner", "YOUR_ADMOB_NATIVE_BANNER_ID", "0"));
            items.add(new webservide_adskeystatic("AdMob", "App ID", "YOUR_ADMOB_APP_ID", "0"));
            new Ads_Ids().ADs_IDs_set_static(JR_Splash_Page.this, items);
            sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
            goNext();
        }
    }

    /**
     * The three loads start at once and run in the background; the six-second delay gives them
     * time to finish before an ad is requested.
     */
    private void goNext() {

        // Runs first and needs sharedPreferences set by the response handler.
        LoadADMOBIntertistialAds();
        LoadFBIntertistialAds();
        LoadUnityAds();

        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // when goNext runs from the response callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                preLoadAds = new AdmobPreLoadAds();
                // JR_Start_Page is the screen to open after the ad step; the listener below
                // reports how that step ends.
                preLoadAds.ShowIntertistialAds(JR_Splash_Page.this, JR_Start_Page.class, new AdmobPreLoadAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        // The interstitial ad dismissed.
                        Log.w(TAG, "Interstitial ad dismissed.");
                        // Finishing removes the splash, so Back from the next screen does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onAdsLoaded() {
                        // The interstitial ad was loaded and can now be shown.
                        Log.w(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {
                        // The interstitial ad failed to load.
                        Log.e(TAG, "Interstitial ad failed to load: " + errorCode);
                    }

                    @Override
                    public void onAllEmpty() {
                        Log.e(TAG, "Interstitial ad failed to load!");
                        // Called when no network had an ad to show; the splash is closed in that
                        // case too.
                        finish();
                    }

                    @Override
                    public void onAdClicked() {
                        Log.w(TAG, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression() {
                        Log.w(TAG, "Interstitial ad impression logged!");
                    }
                });
            }
        }, 6000);
    }

    public void LoadFBIntertistialAds() {
        // Each call builds a new ad for the placement named by a string resource and replaces the
        // static reference.
        FBinterstitialAd = new com.facebook.ads.InterstitialAd(JR_Splash_Page.this, JR_Splash_Page.this.getString(R.string.fb_app_Interstitial));
        // Load a new interstitial.
        FBinterstitialAd.loadAd(FBinterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad loaded callback
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        }).build());
    }

    public void LoadADMOBIntertistialAds() {

        // Falls back to an empty id when the key was never stored.
        String adUnitId = sharedPreferences.getString("AM_INTERSTITIAL_ID", "");

        ADMOBInterstitialAd = new InterstitialAd(this);
        ADMOBInterstitialAd.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        ADMOBInterstitialAd.loadAd(adRequest);

        ADMOBInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e(TAG, "AdmobInterstitial ad failed to load: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e(TAG, "AdmobInterstitial ad displayed.");
            }

            @Override
            public void onAdClosed() {
                // Requests a new ad as soon as one closes, so the static instance has another one
                // ready for the next show.
                ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.e(TAG, "AdmobInterstitial ad dismissed.");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "AdmobInterstitial ad impression logged!");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public void LoadUnityAds() {
        // Loads the Unity placement named by the resource; this relies on the initialize call made
        // in onCreate.
        UnityAds.load(getString(R.string.intersitialAd));
    }
}
