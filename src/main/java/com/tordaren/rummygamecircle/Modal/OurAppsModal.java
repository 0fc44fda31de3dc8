/*
 * Gson model for a JSON object whose "appdetail_data" array lists apps as icon, name, link and id
 * strings; the list stays null when that key is missing. @Expose only matters if Gson is built to
 * skip fields without it.
 */
package com.tordaren.rummygamecircle.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OurAppsModal {

    @SerializedName("appdetail_data")
    @Expose
    public List<AppdetailDatum> appdetailData = null;

    public class AppdetailDatum {

        @SerializedName("appicon")
        @Expose
        public String appicon;
        @SerializedName("appname")
        @Expose
        public String appname;
        @SerializedName("applink")
        @Expose
        public String applink;
        @SerializedName("appid")
        @Expose
        public String appid;

    }
}
