/*
 * Holds a risk level result. Its fields are public and also have getters and setters, and
 * isLowestLevel turns the text flag into a boolean.
 */
package com.obdatro.business.opening.bean;

import android.text.TextUtils;

public class RiskLevelResultBean {
    public String minLevelFlag;
    public String riskdesc;
    public String riskexp;
    public String productName;
    /**
     * TextUtils.equals is null-safe and case-sensitive. "true" gives true, while "TRUE", "1" or
     * null give false.
     */
    public boolean isLowestLevel() {
        return TextUtils.equals(minLevelFlag, "true");
    }

    public String getMinLevelFlag() {
        return minLevelFlag;
    }

    public String getProductName() {
        return productName;
    }

    public String getRiskdesc() {
        return riskdesc;
    }

    public String getRiskexp() {
        return riskexp;
    }

    public void setMinLevelFlag(String minLevelFlag) {
        this.minLevelFlag = minLevelFlag;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRiskdesc(String riskdesc) {
        this.riskdesc = riskdesc;
    }

    public void setRiskexp(String riskexp) {
        this.riskexp = riskexp;
    }
}
