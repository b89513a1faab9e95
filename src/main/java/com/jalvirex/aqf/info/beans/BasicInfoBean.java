package com.jalvirex.aqf.info.beans;

import android.os.Parcelable;

/**
 * Common fields of the F10 info rows: the stock's name, code, market and type. Subclasses write
 * these four first when they are parcelled.
 */
public abstract class BasicInfoBean implements Parcelable {

    protected String name = "";
    protected String code = "";
    protected String market = "";
    protected int type = -999;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
