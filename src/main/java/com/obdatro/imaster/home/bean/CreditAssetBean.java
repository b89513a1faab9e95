/*
 * Holds the asset figures for a margin-trading account as public fields. Every amount is kept as a
 * string, so callers must parse it before doing arithmetic.
 */
package com.obdatro.imaster.home.bean;

public class CreditAssetBean {

    public String String;
    public boolean creditAccount;            //是否融资融券账号
    public String fetchAmount;               //可提金额
    public String positionRatio;             //仓位
    public String enableAmount;              //可用金额
    public String netAmount;                 //净资产
    public String totalAmount;
    public String totalMarketValue;          //证券市值
    public String totalDebit;                //总负债
    public String fetchJumpUrl;              //提现跳转
}
