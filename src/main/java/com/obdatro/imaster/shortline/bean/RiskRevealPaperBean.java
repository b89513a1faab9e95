/*
 * Gson model of three values: riskId, riskTip and signFlag. signFlag is an Integer, not an int, so
 * it stays null when the JSON lacks it or sends null, and unboxing it then throws
 * NullPointerException.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiskRevealPaperBean implements Serializable {

    private static final long serialVersionUID = -2392053760121568970L;
    @SerializedName("riskId")
    private String riskId;

    @SerializedName("riskTip")
    private String riskTip;

    @SerializedName("signFlag")
    private Integer signFlag;

    public String getRiskId() {
        return riskId;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public Integer getSignFlag() {
        return signFlag;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public void setSignFlag(Integer signFlag) {
        this.signFlag = signFlag;
    }
}
