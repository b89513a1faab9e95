/*
 * Holds a credit account's asset and debt summary as plain public String fields with no behavior
 * of its own. Every amount stays as text, so converting to numbers and formatting is left to
 * whoever reads it. The trailing comments are sample values.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

public class AssetDebtBean extends BaseBean {
    /**
     * This field has no sample and is not part of the money figures below.
     */
    public String assertVal;
    public String moneyType;// 0
    public String moneyTypeName;// RMB
    public String currentBalance;// 13.21
    public String enableBalance;// 100.00
    public String fetchBalance;// 0.00
    public String frozenBalance;// 456.00
    public String usedBailBalance;// 546.00
    public String enableBailBalance;// 46.00
    public String assureSecudisBalance;// 224440.28
    public String assureAsset;// 17342.80
    public String assureEnbuyBalance;// 456.00
    public String netAsset;// 17342.80
    public String perAssurescaleValue;// 99.0
    public String fundAsset;// 0.00
    /**
     * The sample total here, 207097.48, also appears inside the enableOutAsset sample, so the two
     * fields can carry the same figure.
     */
    public String totalDebit;// 207097.48
    public String crdtLevel;// 1
    public String marketValue;// 224450.28
    public String underlyMarketValue;// 0.00
    /**
     * The sample holds HTML markup around a second number, so this field cannot be parsed as one
     * plain number.
     */
    public String enableOutAsset;// 10&nbsp;负债:<span>207097.48</span>
    /**
     * The fin fields make up the financing side. In the samples, finUsedQuota plus finEnableQuota
     * equals finMaxQuota: 77680.00 + 222320.00 = 300000.00. finDebit and finCompactBalance share
     * the used figure.
     */
    public String finDebit;// 77680.00
    public String finMaxQuota;// 300000.00
    public String finUsedQuota;// 77680.00
    public String finEnableQuota;// 222320.00
    public String finInterestRate;// 0.06
    public String finCompactInterest;// 12.92
    public String finCompactFare;
    public String finUnbusiBalance;// 3692.10
    public String finCompactBalance;// 77680.00
    public String finEnrepaidBalance;// 0.00
    public String finMaxBalance;// 0.00
    public String finEnableBalance;// 0.00
    public String finUsedBail;// 0.00
    public String finIncome;// 218742.00
    public String finRatio;// 0.00
    public String finMarketValue;// 224450.28
    /**
     * The slo fields mirror the fin group for the securities-lending side, with sloSellBalance and
     * sloEnableMarketValue added.
     */
    public String sloDebit;// 0.00
    public String sloMaxQuota;// 0.00
    public String sloUsedQuota;// 0.00
    public String sloEnableQuota;// 0.00
    public String sloInterestRate;// 0.08
    public String sloCompactInterest;// 0.00
    public String sloCompactFare;
    public String sloUnbusiBalance;// 0.00
    public String sloCompactBalance;// 0.00
    public String sloEnrepaidBalance;// 0.00
    public String sloEnableMarketValue;// 0.00
    public String sloUsedBail;// 0.00
    public String sloIncome;// 0.00
    public String sloRatio;// 0.00
    public String sloMarketValue;// 0.00
    public String sloSellBalance;// 5710.00
    public String dfee;// 0.00
    public String ffee;// 9.89
    public String otherFare;// 2.00
    /**
     * The sample -0.15 shows this value can be negative, so parsing and display must allow a
     * leading minus sign.
     */
    public String fundavl;// -0.15
    public String dcreditavl;// 7858.51
    public String dcreditbal;// 0.00
    public String fcreditavl;// 7858.51
    public String fcreditbal;// 0.00
    public String acreditavl;// 15716.79
    public String guaranteeout;// 0.00
    public String sumCompactInterest;
    public String todayProfit;

}
