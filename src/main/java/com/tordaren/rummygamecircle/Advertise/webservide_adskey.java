/*
 * Gson model of the ad-key reply, holding its "data" array, which stays null when the key is
 * absent.
 */
package com.tordaren.rummygamecircle.Advertise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class webservide_adskey {

    @SerializedName("data")
    @Expose
    public List<webservide_adskeystatic> data = null;
}
