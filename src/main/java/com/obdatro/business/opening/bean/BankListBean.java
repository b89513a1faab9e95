/*
 * Describes one bank that can be bound, as fifteen string fields with plain getters and setters
 * and no derived values or checks.
 */
package com.obdatro.business.opening.bean;

/**
 * 绑定银行实体类
 */

public class BankListBean {
    /**
     * Every field starts null because nothing assigns defaults. Getters return whatever the
     * setters last stored.
     */
    private String bankcode;
    private String bankname;
    private String brief;
    /**
     * Flag fields such as buffetFlag and cardFlag are kept as raw strings. Calling equals on a
     * literal with one of them returns false for null rather than throwing.
     */
    private String buffetFlag;
    private String cardFlag;
    /**
     * Image fields such as h5Img, newPng and smallimg are stored as given, and nothing here loads
     * or checks them.
     */
    private String h5Img;
    private String newPng;
    private String pwdtype;
    private String remark;
    private String signInfo;
    private String signType;
    private String smallimg;
    /**
     * sortnum is text, so ordering by it as a String puts "10" before "9". A numeric order needs
     * it parsed first, and parsing fails on null or non-digits.
     */
    private String sortnum;
    private String zzbindtype;
    /**
     * bankname, zzispwd and bankcode share their names with the three fields of OpeningBankEvent.
     */
    private String zzispwd;

    public String getBankcode() {
        return bankcode;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBrief() {
        return brief;
    }

    public String getBuffetFlag() {
        return buffetFlag;
    }

    public String getCardFlag() {
        return cardFlag;
    }

    public String getH5Img() {
        return h5Img;
    }

    public String getNewPng() {
        return newPng;
    }

    public String getPwdtype() {
        return pwdtype;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public String getSignType() {
        return signType;
    }

    public String getSmallimg() {
        return smallimg;
    }

    public String getSortnum() {
        return sortnum;
    }

    public String getZzbindtype() {
        return zzbindtype;
    }

    public String getZzispwd() {
        return zzispwd;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setBuffetFlag(String buffetFlag) {
        this.buffetFlag = buffetFlag;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }

    public void setH5Img(String h5Img) {
        this.h5Img = h5Img;
    }

    public void setNewPng(String newPng) {
        this.newPng = newPng;
    }

    public void setPwdtype(String pwdtype) {
        this.pwdtype = pwdtype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSmallimg(String smallimg) {
        this.smallimg = smallimg;
    }

    public void setSortnum(String sortnum) {
        this.sortnum = sortnum;
    }

    public void setZzbindtype(String zzbindtype) {
        this.zzbindtype = zzbindtype;
    }

    public void setZzispwd(String zzispwd) {
        this.zzispwd = zzispwd;
    }
}
