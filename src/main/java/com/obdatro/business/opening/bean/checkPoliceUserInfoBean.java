/*
 * Holds the result of a user info check: a success flag, a type and a tips text.
 */
package com.obdatro.business.opening.bean;

/**
 * tips and type are initialised, so their getters return a non-null String until a setter passes
 * null. isSuccess starts false.
 */
public class checkPoliceUserInfoBean {
    // 核对结果原因
    private String tips = "";

    // 是否匹配成功
    private boolean isSuccess;
    // 核对结果
    private String type = "";

    public String getTips() {
        return tips;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(String type) {
        this.type = type;
    }
}
