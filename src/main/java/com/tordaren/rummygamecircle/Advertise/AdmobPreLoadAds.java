/*
 * Shows at most one interstitial, trying the AdMob and Audience Network ads held in
 * JR_Splash_Page's static fields and then the Unity placement named by R.string.intersitialAd, and
 * starts nextScreen on each path. For AdMob, the start waits for the ad's close callback, and the
 * other AdMob events pass to the listener. For the other two, the screen starts as soon as show()
 * returns.
 */
package com.tordaren.rummygamecircle.Advertise;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.tordaren.rummygamecircle.R;
import com.tordaren.rummygamecircle.Screen.JR_Splash_Page;
import com.unity3d.ads.UnityAds;

public class AdmobPreLoadAds {

    /**
     * onAllEmpty is called instead of onAdsDismissed when no ad was ready.
     */
    public interface OnIntertistialAdsListner {
        void onAdsDismissed();

        void onAdsLoaded();

        void onAdsFailedToLoad(int errorCode);

        void onAllEmpty();

        void onAdClicked();

        void onLoggingImpression();
    }

    /**
     * Shows the first ready interstitial, then starts nextScreen; with none ready, at once.
     */
    public void ShowIntertistialAds(Activity activity, Class<?> nextScreen, OnIntertistialAdsListner listner) {
        Intent next = new Intent(activity, nextScreen);
        InterstitialAd admob = JR_Splash_Page.ADMOBInterstitialAd;
        com.facebook.ads.InterstitialAd fb = JR_Splash_Page.FBinterstitialAd;
        String unityPlacement = activity.getString(R.string.intersitialAd);

        if (admob != null && admob.isLoaded()) {
            // Replaces any listener set earlier on the shared AdMob ad.
            admob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    listner.onAdsLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    listner.onAdsFailedToLoad(errorCode);
                }

                @Override
                public void onAdClosed() {
                    activity.startActivity(next);
                    listner.onAdsDismissed();
                }

                @Override
                public void onAdClicked() {
                    listner.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    listner.onLoggingImpression();
                }
            });
            admob.show();
            // Returning here stops the shared start below from running a second time.
            return;
        }
        if (fb != null && fb.isAdLoaded()) {
            fb.show();
        } else if (UnityAds.isReady(unityPlacement)) {
            UnityAds.show(activity, unityPlacement);
        } else {
            activity.startActivity(next);
            listner.onAllEmpty();
            return;
        }
        // Reached right after an Audience Network or Unity show(), not when that ad closes.
        activity.startActivity(next);
        listner.onAdsDismissed();
    }
}
