/*
 * Serializable Gson model of one fund product's details: codes, names, fees, risk data, dates,
 * managers and agreements, each read from the JSON key named in its SerializedName. Numeric
 * amounts arrive as strings and are stored unchanged. Each has a float getter that parses the text
 * on every call and a …Str getter that returns it as received. Three booleans are derived rather
 * than stored: isOpen from taAccount or the local flag, isDeny from riskMatchCode, and showSummary
 * from showProdSummaryFlag. The two nested beans hold the list entries and are serializable, so
 * the outer object can be serialized whole.
 */
package com.obdatro.imaster.fund.bean;

import com.google.gson.annotations.SerializedName;
import com.obdatro.imaster.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 开放式基金信息 Bean
 */
public class OtcFundInfoBean implements Serializable {
    /**
     * Fixes the serialization version, so objects written by Java serialization still read back
     * while this value stays the same. Changing it makes earlier serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5015808207005263635L;

    /**
     * Stays null when the JSON has no agreements key, as managers does.
     */
    @SerializedName("agreements")
    private List<AgreementsBean> agreements;

    /**
     * Stored as text. getBuyFee parses it to a float, and getBuyFeeStr returns the text unchanged.
     * minShare, discountRate and minTimerBalance follow the same pattern.
     */
    @SerializedName("buyFee")
    private String buyFee; // 手续费

    @SerializedName("chargeType")
    private String chargeType; // 收费方式

    @SerializedName("chargeTypeStr")
    private String chargeTypeStr; // 收费方式

    @SerializedName("clientId")
    private String clientId;

    /**
     * Dates are kept as the raw long values sent. Gson leaves a primitive field at its default, so
     * a missing key reads as 0, as for navDate and establishmentDate.
     */
    @SerializedName("confirmDate")
    private long confirmDate; // 确认日期

    @SerializedName("currencyCode")
    private String currencyCode; // 币种

    @SerializedName("currencyCodeStr")
    private String currencyCodeStr; // 币种

    @SerializedName("discountRate")
    private String discountRate; // 优惠费率

    @SerializedName("establishmentDate")
    private long establishmentDate;

    @SerializedName("fundAccount")
    private String fundAccount;

    @SerializedName("investAdvisorName")
    private String investAdvisorName; //  投资顾问

    @SerializedName("managers")
    private List<ManagersBean> managers;

    @SerializedName("minShare")
    private String minShare;

    @SerializedName("minTimerBalance")
    private String minTimerBalance; //最低定投申购扣款金额

    @SerializedName("navDate")
    private long navDate;

    @SerializedName("prodCode")
    private String prodCode; // 基金代码

    @SerializedName("prodCodeType")
    private String prodCodeType;

    @SerializedName("prodCodeTypeStr")
    private String prodCodeTypeStr;


    @SerializedName("prodName")
    private String prodName;

    @SerializedName("prodRiskLevel")
    private int prodRiskLevel;

    @SerializedName("prodRiskLevelStr")
    private String prodRiskLevelStr;

    @SerializedName("prodStatus")
    private String prodStatus;

    @SerializedName("prodSummaryAgreementCode")
    private String prodSummaryAgreementCode;

    /**
     * Only the value 1 makes isDeny return true. The default 0 for a missing key, and every other
     * code, make it return false.
     */
    @SerializedName("riskMatchCode")
    private int riskMatchCode; // 1=限制交易

    @SerializedName("riskMatchMsg")
    private String riskMatchMsg; // 提示信息

    /**
     * Read only through showSummary, which returns true only for 1.
     */
    @SerializedName("showProdSummaryFlag")
    private int showProdSummaryFlag; //  1=需要

    @SerializedName("taAccount")
    private String taAccount;

    @SerializedName("taCode")
    private String taCode; // 基金公司代码

    @SerializedName("taName")
    private String taName;

    @SerializedName("trusteeName")
    private String trusteeName;  // 托管人

    /**
     * Local flag set through setOpen. isOpen ORs it with the taAccount check.
     */
    private boolean isOpen; // 是否开通


    /**
     * Parses minShare on every call and falls back to 0f when parsing throws. For example, "100"
     * gives 100.0f, while "abc" or null give 0f, so a 0 result does not tell a real zero from bad
     * data.
     */
    public float getMinShare() {
        float minSharfloat = 0f;
        try {
            minSharfloat = Float.parseFloat(minShare);
        } catch (Exception e) {
        }
        return minSharfloat;
    }

    /**
     * Same parse-or-0f rule as getMinShare. For example, "1.5" gives 1.5f, and an empty string
     * gives 0f.
     */
    public float getBuyFee() {
        float buyFeefloat = 0f;
        try {
            buyFeefloat = Float.parseFloat(buyFee);
        } catch (Exception e) {
        }
        return buyFeefloat;
    }

    /**
     * Same parse-or-0f rule. For example, "0.8" gives 0.8f, and a missing value gives 0f.
     */
    public float getDiscountRate() {
        float discountRatefloat = 0f;
        try {
            discountRatefloat = Float.parseFloat(discountRate);
        } catch (Exception e) {
        }
        return discountRatefloat;
    }

    /**
     * Same parse-or-0f rule, applied to the raw minTimerBalance text.
     */
    public float getMinTimerBalance() {
        float minTimerBalancefloat = 0f;
        try {
            minTimerBalancefloat = Float.parseFloat(minTimerBalance);
        } catch (Exception e) {
        }
        return minTimerBalancefloat;
    }

    /**
     * Returns true when StringUtils.isEmpty reports taAccount as not empty, or when the local flag
     * was set. For example, taAccount "A1" with the flag false still returns true.
     */
    public boolean isOpen() {
        return !StringUtils.isEmpty(taAccount) || isOpen;
    }

    /**
     * 拒绝交易
     */
    public boolean isDeny() {
        return riskMatchCode == 1;
    }

    public List<AgreementsBean> getAgreements() {
        return agreements;
    }

    /**
     * Returns buyFee exactly as received, with no float conversion or 0f fallback.
     */
    public String getBuyFeeStr() {
        return buyFee;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getChargeTypeStr() {
        return chargeTypeStr;
    }

    public String getClientId() {
        return clientId;
    }

    public long getConfirmDate() {
        return confirmDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyCodeStr() {
        return currencyCodeStr;
    }

    public long getEstablishmentDate() {
        return establishmentDate;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public String getInvestAdvisorName() {
        return investAdvisorName;
    }

    public List<ManagersBean> getManagers() {
        return managers;
    }

    public String getMinShareStr() {
        return minShare;
    }

    public String getMinTimerBalanceStr() {
        return minTimerBalance;
    }

    public long getNavDate() {
        return navDate;
    }

    public String getProdCode() {
        return prodCode;
    }

    public String getProdCodeType() {
        return prodCodeType;
    }

    public String getProdCodeTypeStr() {
        return prodCodeTypeStr;
    }


    public String getProdName() {
        return prodName;
    }

    public int getProdRiskLevel() {
        return prodRiskLevel;
    }

    public String getProdRiskLevelStr() {
        return prodRiskLevelStr;
    }

    public String getProdStatus() {
        return prodStatus;
    }

    public String getProdSummaryAgreementCode() {
        return prodSummaryAgreementCode;
    }

    public int getRiskMatchCode() {
        return riskMatchCode;
    }

    public String getRiskMatchMsg() {
        return riskMatchMsg;
    }

    public String getTaAccount() {
        return taAccount;
    }

    public String getTaCode() {
        return taCode;
    }

    public String getTaName() {
        return taName;
    }

    public String getTrusteeName() {
        return trusteeName;
    }

    public boolean showSummary() {
        return showProdSummaryFlag == 1;
    }

    public void setAgreements(List<AgreementsBean> agreements) {
        this.agreements = agreements;
    }

    /**
     * Replaces the text that getBuyFee parses on its next call. Nothing is checked here, so text
     * that doesn't parse later reads as 0f.
     */
    public void setBuyFee(String buyFee) {
        this.buyFee = buyFee;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setChargeTypeStr(String chargeTypeStr) {
        this.chargeTypeStr = chargeTypeStr;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setConfirmDate(long confirmDate) {
        this.confirmDate = confirmDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyCodeStr(String currencyCodeStr) {
        this.currencyCodeStr = currencyCodeStr;
    }

    public void setEstablishmentDate(long establishmentDate) {
        this.establishmentDate = establishmentDate;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public void setInvestAdvisorName(String investAdvisorName) {
        this.investAdvisorName = investAdvisorName;
    }

    public void setManagers(List<ManagersBean> managers) {
        this.managers = managers;
    }

    public void setMinShare(String minShare) {
        this.minShare = minShare;
    }

    public void setMinTimerBalance(String minTimerBalance) {
        this.minTimerBalance = minTimerBalance;
    }

    public void setNavDate(long navDate) {
        this.navDate = navDate;
    }

    /**
     * Sets only the local flag. setOpen(false) cannot make isOpen false while taAccount is
     * non-empty.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public void setProdCodeType(String prodCodeType) {
        this.prodCodeType = prodCodeType;
    }

    public void setProdCodeTypeStr(String prodCodeTypeStr) {
        this.prodCodeTypeStr = prodCodeTypeStr;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdRiskLevel(int prodRiskLevel) {
        this.prodRiskLevel = prodRiskLevel;
    }

    public void setProdRiskLevelStr(String prodRiskLevelStr) {
        this.prodRiskLevelStr = prodRiskLevelStr;
    }

    public void setProdStatus(String prodStatus) {
        this.prodStatus = prodStatus;
    }

    public void setProdSummaryAgreementCode(String prodSummaryAgreementCode) {
        this.prodSummaryAgreementCode = prodSummaryAgreementCode;
    }

    public void setRiskMatchCode(int riskMatchCode) {
        this.riskMatchCode = riskMatchCode;
    }

    public void setRiskMatchMsg(String riskMatchMsg) {
        this.riskMatchMsg = riskMatchMsg;
    }

    public void setTaAccount(String taAccount) {
        this.taAccount = taAccount;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public void setTaName(String taName) {
        this.taName = taName;
    }

    public void setTrusteeName(String trusteeName) {
        this.trusteeName = trusteeName;
    }


    /**
     * Serializable, like the outer bean that holds it in a list.
     */
    public static class AgreementsBean implements Serializable {
        /**
         * Both fields stay null when their keys are missing from an agreement entry.
         */
        @SerializedName("cls")
        private String cls;

        @SerializedName("name")
        private String name;

        public String getCls() {
            return cls;
        }

        public String getName() {
            return name;
        }

        public void setCls(String cls) {
            this.cls = cls;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Serializable, like the outer bean that holds it in a list.
     */
    public static class ManagersBean implements Serializable {
        /**
         * Both dates are raw longs, 0 when the key is absent.
         */
        @SerializedName("accessionDate")
        private long accessionDate;

        @SerializedName("name")
        private String name;

        @SerializedName("practiceDate")
        private long practiceDate;

        public long getAccessionDate() {
            return accessionDate;
        }

        public String getName() {
            return name;
        }

        public long getPracticeDate() {
            return practiceDate;
        }

        public void setAccessionDate(long accessionDate) {
            this.accessionDate = accessionDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPracticeDate(long practiceDate) {
            this.practiceDate = practiceDate;
        }
    }
}
