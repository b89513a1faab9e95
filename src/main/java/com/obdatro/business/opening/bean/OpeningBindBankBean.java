/*
 * Collects the values needed to bind a bank card to a fund account, as six strings with plain
 * accessors.
 */
package com.obdatro.business.opening.bean;

public class OpeningBindBankBean {
    /**
     * The accessors are getAcctClientid and setAcctClientid with a lowercase id, unlike
     * getAcctClientId in OpenAccountDtoBean. Copying the client id between the two classes must
     * use each class's exact name.
     */
    private String acctClientid; // 资金账号需要绑定的客户号
    private String acctFndacct; // 资金账号需要绑定的资金账号
    private String bankAccount; // 绑定银行卡卡号
    private String bankCode; // 绑定银行卡银行代码
    private String bankPwd;  //银行卡密码
    private String isYinyinBankPwd; //是否使用银银密码

    /**
     * All six fields start as empty strings, so getters return empty text rather than null for
     * anything not set.
     */
    public OpeningBindBankBean() {
        this.bankCode = "";
        this.bankAccount = "";
        this.bankPwd = "";
        this.acctClientid = "";
        this.acctFndacct = "";
        this.isYinyinBankPwd = "";
    }

    public String getAcctClientid() {
        return acctClientid;
    }

    public String getAcctFndacct() {
        return acctFndacct;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankPwd() {
        return bankPwd;
    }

    public String getIsYinyinBankPwd() {
        return isYinyinBankPwd;
    }

    public void setAcctClientid(String acctClientid) {
        this.acctClientid = acctClientid;
    }

    public void setAcctFndacct(String acctFndacct) {
        this.acctFndacct = acctFndacct;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankPwd(String bankPwd) {
        this.bankPwd = bankPwd;
    }

    public void setIsYinyinBankPwd(String isYinyinBankPwd) {
        this.isYinyinBankPwd = isYinyinBankPwd;
    }
}
