/*
 * Groups the parts of one broker response: a bind-info object, a brokeFlag string, two
 * OpeningBrokerBean entries named buser and recommend, and a default-branch object. Every field
 * starts as null and is filled through its setter. The getters return the same references, so
 * edits made to a returned bean show up in this holder.
 */
package com.obdatro.business.opening.bean;

public class OpeningBrokerJson {

    private OpeningBindInfoBean bindInfo;

    private String brokeFlag;

    private OpeningBrokerBean buser;

    private OpeningBrokerSimpleBean defaultBranch;

    /**
     * Same type as buser but a separate field, and nothing stops a caller from setting the same
     * instance in both.
     */
    private OpeningBrokerBean recommend;

    public OpeningBindInfoBean getBindInfo() {
        return bindInfo;
    }

    public String getBrokeFlag() {
        return brokeFlag;
    }

    public OpeningBrokerBean getBuser() {
        return buser;
    }

    public OpeningBrokerSimpleBean getDefaultBranch() {
        return defaultBranch;
    }

    public OpeningBrokerBean getRecommend() {
        return recommend;
    }

    public void setBindInfo(OpeningBindInfoBean bindInfo) {
        this.bindInfo = bindInfo;

    }

    public void setBrokeFlag(String brokeFlag) {
        this.brokeFlag = brokeFlag;
    }

    public void setBuser(OpeningBrokerBean buser) {
        this.buser = buser;
    }

    public void setDefaultBranch(OpeningBrokerSimpleBean defaultBranch) {
        this.defaultBranch = defaultBranch;
    }

    public void setRecommend(OpeningBrokerBean recommend) {
        this.recommend = recommend;
    }
}
