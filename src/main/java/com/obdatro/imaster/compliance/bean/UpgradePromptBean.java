/*
 * Holds the risk-popup check response: a nullable Integer flag and four strings (risk id, version,
 * update text, risk tip) that UpgradePromptManager hands to the upgrade dialog.
 */
package com.obdatro.imaster.compliance.bean;

public class UpgradePromptBean {
    /**
     * Stays null until set, so callers must null-check before unboxing; only a value of 1 makes
     * the manager show the dialog.
     */
    private Integer flag;
    /**
     * String fields start as empty strings, but the setters accept null.
     */
    private String riskId = "";
    private String version = "";
    private String updateContent = "";
    private String riskTip = "";

    public Integer getFlag() {
        return flag;
    }

    public String getRiskId() {
        return riskId;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersion() {
        return version;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
