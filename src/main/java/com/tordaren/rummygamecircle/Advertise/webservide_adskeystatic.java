/*
 * Gson model of one row of the ad-key reply; Ads_Ids builds each preference key from platform and
 * adtype and stores adid as the value.
 */
package com.tordaren.rummygamecircle.Advertise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class webservide_adskeystatic {

    /**
     * Only the capital letters of this value reach the preference key.
     */
    @SerializedName("platform")
    @Expose
    public String platform;
    @SerializedName("adtype")
    @Expose
    public String adtype;
    @SerializedName("adid")
    @Expose
    public String adid;
    @SerializedName("flag")
    @Expose
    public String flag;

    public webservide_adskeystatic(String platform, String adtype, String adid, String flag) {
        this.platform = platform;
        this.adtype = adtype;
        this.adid = adid;
        this.flag = flag;
    }
}
