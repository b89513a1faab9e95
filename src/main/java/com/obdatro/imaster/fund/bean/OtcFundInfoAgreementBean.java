/*
 * Serializable Gson holder for a list of agreement strings and a result string, mapped from the
 * JSON keys of the same names. Either field stays null when its key is absent.
 */
package com.obdatro.imaster.fund.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OtcFundInfoAgreementBean implements Serializable {
    @SerializedName("agreements")
    private ArrayList<String> agreements;

    @SerializedName("result")
    private String result;


    public ArrayList<String> getAgreements() {
        return agreements;
    }

    public String getResult() {
        return result;
    }

    public void setAgreements(ArrayList<String> agreements) {
        this.agreements = agreements;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
