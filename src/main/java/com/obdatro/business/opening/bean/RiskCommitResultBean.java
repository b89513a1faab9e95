/*
 * Holds a risk assessment result as five Strings, each null until set. minLevelFlag is kept as
 * text, and this class has no helper that reads it as a boolean, so callers must compare the
 * string themselves.
 */
package com.obdatro.business.opening.bean;

public class RiskCommitResultBean {
    // 是否最低等级
    private String minLevelFlag;
    // 产品名称
    private String productName;
    // 备注内容
    private String remark;
    // 风险描述
    private String riskdesc;
    // 风险解释
    private String riskexp;

    public String getMinLevelFlag() {
        return minLevelFlag;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRiskdesc(String riskdesc) {
        this.riskdesc = riskdesc;
    }

    public void setRiskexp(String riskexp) {
        this.riskexp = riskexp;
    }
}
