/*
 * Shanghai/Shenzhen account that adds a linked QiQuanAccount and an authorized flag to
 * BaseAccount's fields. Whether the linked account is present decides if toWtAccount derives
 * nature 3 or 1.
 */
package com.evtanix.component.wt.account.trans;

/**
 * 沪深账户对象
 */
public class AccountHS extends BaseAccount {

    /**流畅账户信息*/
    public QiQuanAccount qiQuanAccount = null;
    /**是否普通账户授权登陆过期权账户*/
    public boolean authorized = false;

    /**创建*/
    public AccountHS(int nature) {
        // The nature is taken as given; BaseAccount.create passes TYPE_1 and then sets it again.
        this.accountNature = nature;
    }

    @Override
    public void reset() {
        super.reset();
        sessionToken = null;
        tempToken = null;
        lastActiveTime = 0L;
        // Clearing the linked account makes toWtAccount derive nature 1 again; authorized is left
        // unchanged.
        qiQuanAccount = null;
    }

    @Override
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public String toString() {
        return "acc=" + accountNo + ",acct=" + accountType;
    }

    public QiQuanAccount getQiQuanAccount() {
        return qiQuanAccount;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setQiQuanAccount(QiQuanAccount qiQuanAccount) {
        this.qiQuanAccount = qiQuanAccount;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
