/*
 * Carries a bank code and a flag telling whether a bank password is set, both as Strings.
 */
package com.obdatro.business.opening.bean;

/**
 * With no setters and no constructor, both private fields can only be filled reflectively.
 * Otherwise both getters return null.
 */
public class QueryIsbankpwdBean {
    // 银行代码
    private String bankCode;
    /**
     * 是否设置密码
     */
    private String isBankPwd;

    public String getBankCode() {
        return bankCode;
    }

    public String getIsBankPwd() {
        return isBankPwd;
    }
}
