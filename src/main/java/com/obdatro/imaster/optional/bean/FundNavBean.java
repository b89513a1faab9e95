/*
 * Holds one fund's net-value record as Gson parses it from the fields fundCode, lastNav, navDate
 * and percent. All four values stay strings, so any number or date parsing is left to whoever
 * reads them. The class is Serializable with a fixed serialVersionUID, which keeps stored forms
 * compatible.
 */
package com.obdatro.imaster.optional.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundNavBean implements Serializable {
    private static final long serialVersionUID = -1525780584164749685L;

    @SerializedName("fundCode")
    private String fundCode;
    @SerializedName("lastNav")
    private String lastNav;
    @SerializedName("navDate")
    private String navDate;
    @SerializedName("percent")
    private String percent;

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getLastNav() {
        return lastNav;
    }

    public void setLastNav(String lastNav) {
        this.lastNav = lastNav;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
