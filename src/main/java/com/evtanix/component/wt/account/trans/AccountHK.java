/*
 * Hong Kong account: the constructor fixes nature to TYPE_4 and account type to the "0" default,
 * and toString prints only number and type.
 */
package com.evtanix.component.wt.account.trans;

/**
 * 港股通账户对象
 */
public class AccountHK extends BaseAccount {

    public AccountHK() {
        this.accountNature = BaseAccount.TYPE_4;
        this.accountType = BaseAccount.DEFAULT_ZERO_A;
    }

    @Override
    public void markActiveTime() {
        super.markActiveTime();
    }

    @Override
    public String toString() {
        return "acc=" + accountNo + ",acct=" + accountType;
    }

}
