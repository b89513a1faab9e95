/*
 * Mutable holder for one fund company: its code, its name, its first-level account, whether an
 * account is opened there and whether it starts selected. Values come from setters or the
 * three-argument constructor.
 */
package com.obdatro.imaster.fund.bean;

/**
 * @Description: 基金公司
 */
public class FundCompanyBean {

    // tacode 基金公司code
    private String code;
    // taname 基金公司名字
    private String name;
    // taacc 一级交易账号
    private String taacc;
    // 基金公司是否开户
    private boolean isOpened = false;
    //是否默认选中
    private boolean isSelect = false;

    public FundCompanyBean() {
    }

    /**
     * Sets only name, code and opened state. taacc stays null and isSelect stays false until their
     * setters run.
     */
    public FundCompanyBean(String name, String code, boolean isOpened) {
        this.name = name;
        this.code = code;
        this.isOpened = isOpened;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTaacc() {
        return taacc;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTaacc(String taacc) {
        this.taacc = taacc;
    }

}
