/*
 * US account: the constructor sets nature to TYPE_3 and account type to the "0" default, and
 * markActiveTime just defers to BaseAccount.
 */
package com.evtanix.component.wt.account.trans;

/**
 * 美股账户对象
 */
public class AccountUS extends BaseAccount {

    public AccountUS() {
        this.accountNature = BaseAccount.TYPE_3;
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
