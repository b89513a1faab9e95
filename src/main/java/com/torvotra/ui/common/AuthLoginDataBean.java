/*
 * Holds the values of a joint login as plain string fields: login mobile, token, account and
 * customer ids, order fields (buy/sell flag, stock code, quantity, price), and the scheme and name
 * of a third-party app. Each field starts as an empty string except bsFlag, which starts as "0".
 * Only setActId changes its input; every other setter stores the value exactly as given, including
 * null. The class also carries two SharedPreferences key names and five code string constants.
 */
package com.torvotra.ui.common;

/**
 * 联合登录json数据
 * 
 */
public class AuthLoginDataBean {
    public static final String SP_KEY_THIRD_APP_SCHEME = "third_app_scheme";   // SharedPreferences中保存third_app_scheme的key
    public static final String SP_KEY_THIRD_APP_NAME = "third_app_name";       // SharedPreferences中保存third_app_name的key
    /**
     * Plain string constants whose value is the same as their name.
     */
    public static final String A020001 ="A020001";
    public static final String A010001 ="A010001";
    public static final String A010000 ="A010000";
    public static final String A000000 ="A000000";
    public static final String A020000 ="A020000";

    private String loginMobile="";
    private String token="";
    private String actId="";
    private String custId="";
    /** 下单相关 */
    private String bsFlag="0";
    private String stockCode="";
    private String bsQuantity="";
    private String bsPrice="";
    /** 第三方应用的scheme和名称 */
    private String thirdAppScheme="";
    private String thirdAppName="";

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Upper-cases the id in the default locale, so "ab12" is stored as "AB12". A null input is
     * stored as "" rather than kept, so getActId never returns null.
     */
    public void setActId(String actId) {
        if(actId != null){
            this.actId = actId.toUpperCase();
        }else{
            this.actId = "";
        }
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    /**
     * Stored as given with no check, so a null argument replaces the "0" default.
     */
    public void setBsFlag(String bsFlag) {
        this.bsFlag = bsFlag;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setBsQuantity(String bsQuantity) {
        this.bsQuantity = bsQuantity;
    }

    public void setBsPrice(String bsPrice) {
        this.bsPrice = bsPrice;
    }
    public void setThirdAppScheme(String thirdAppScheme) {
        this.thirdAppScheme = thirdAppScheme;
    }

    public void setThirdAppName(String thirdAppName) {
        this.thirdAppName = thirdAppName;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getToken() {
        return token;
    }

    public String getActId() {
        return actId;
    }

    public String getCustId() {
        return custId;
    }

    public String getBsFlag() {
        return bsFlag;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getBsQuantity() {
        return bsQuantity;
    }

    public String getBsPrice() {
        return bsPrice;
    }
    public  String getThirdAppScheme() {
        return thirdAppScheme;
    }

    public  String getThirdAppName() {
        return thirdAppName;
    }
}
