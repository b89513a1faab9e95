/*
 * Second-stage margin account (nature 6) that holds a RzrqAccount. writeToJson stores that
 * account's access token under "rzrqaccount", and copyFrom forces syncCc off.
 */
package com.evtanix.component.wt.account.trans;

/**
 * 融资融券二阶段账户对象
 */
public class AccountRZRQStepTwo extends BaseAccount{
    /**信用账户*/
    public RzrqAccount rzrqAccount = null;

    @Override
    public void reset() {
        super.reset();
        if (rzrqAccount != null) {
            rzrqAccount.clearRefreshToken();
        }
    }

    @Override
    public String toString() {
        return "acc=" + accountNo + ",acct=" + accountType;
    }

    public String getRzrqAccountNo(){
        if (rzrqAccount != null) {
            // Returns the linked account's access token, not this account's number; returns ""
            // when no RzrqAccount is set.
            return rzrqAccount.getAccessToken();
        }
        return "";
    }

    public RzrqAccount getRzrqAccount() {
        return rzrqAccount;
    }

    public void setRzrqAccount(RzrqAccount rzrqAccount) {
        this.rzrqAccount = rzrqAccount;
    }
}
