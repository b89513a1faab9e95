/*
 * Holds one submitted answer as four Strings: question id, sub id, answer id and remark. All are
 * null until set, and none is checked.
 */
package com.obdatro.business.opening.bean;

public class RiskCommitAnswerBean {
    private String queId;
    private String subId;
    private String remark;
    private String ansId;

    public String getAnsId() {
        return ansId;
    }

    public String getQueId() {
        return queId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSubId() {
        return subId;
    }

    public void setAnsId(String ansId) {
        this.ansId = ansId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
