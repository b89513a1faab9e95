/*
 * Gson-mapped entry pairing a gt value with a price step, both held as strings exactly as read
 * from the JSON fields of the same names.
 */
package com.obdatro.imaster.bondtrade.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 价位递增单位
 */
public class PriceStep implements Serializable {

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
