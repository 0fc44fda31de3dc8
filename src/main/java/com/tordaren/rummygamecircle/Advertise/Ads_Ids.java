/*
 * Saves the ad IDs from an ad-key reply into the private "ads_data" preferences, one string per
 * platform and ad type.
 */
package com.tordaren.rummygamecircle.Advertise;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class Ads_Ids {

    public void ADs_IDs_set(Context context, webservide_adskey ws_adskey) {
        ADs_IDs_set_static(context, new ArrayList<>(ws_adskey.data));
    }

    /**
     * Stores each ID in "ads_data" under a key such as AM_INTERSTITIAL_ID or AM_APP_ID.
     */
    public void ADs_IDs_set_static(Context context, ArrayList<webservide_adskeystatic> items) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit();
        for (webservide_adskeystatic item : items) {
            // Only the platform's capital letters are kept, and the ad type gets a single " ID"
            // suffix: "AdMob" with "Interstitial ID" gives "AM Interstitial ID", stored as
            // AM_INTERSTITIAL_ID, and a later item with the same key overwrites an earlier one.
            String key = item.platform.replaceAll("[^A-Z]", "") + " " + item.adtype.replace(" ID", "") + " ID";
            editor.putString(key.toUpperCase().replace(' ', '_'), item.adid);
        }
        editor.apply();
    }
}
