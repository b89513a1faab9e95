/*
 * Gson fills these two private strings from JSON keys gt and step, and plain getters and setters
 * expose them unchanged; nothing parses them as numbers.
 */
package com.obdatro.imaster.hktrade.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceStep implements Serializable{

    @SerializedName("gt")
    private String gt;
    @SerializedName("step")
    private String step;

    public String getGt() {
        return gt;
    }

    public String getStep() {
        return step;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
