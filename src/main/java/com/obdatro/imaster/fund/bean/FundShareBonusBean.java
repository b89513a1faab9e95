package com.obdatro.imaster.fund.bean;

/**
 * One dividend method a fund offers: its code (value, sent to the server) and its label (name).
 */
public class FundShareBonusBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
