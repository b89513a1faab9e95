/*
 * First-stage margin account that changes only JSON loading and toString; BaseAccount.create
 * builds it for nature 2.
 */
package com.evtanix.component.wt.account.trans;

import org.json.JSONObject;

/**
 * 融资融券一阶段账户对象
 */
public class AccountRZRQStepOne extends BaseAccount{

    @Override
    public void loadFromJson(String id, JSONObject object) {
        // Uses the same keys as BaseAccount.loadFromJson but without its null check, so object
        // must be non-null; missing strings read as "" and a missing accnature reads as 0.
        this.accountNo = object.optString(KEY_ACC);
        this.password = object.optString("compwd");
        this.accountType = object.optString(KEY_ACCTYPE);
        this.trueName = object.optString(KEY_TRUENAME);
        this.zjAccount = object.optString(KEY_ZJZH);
        this.savePwd = object.optBoolean("savecompwd");
        this.accountNature = object.optInt(KEY_ACCNATURE);
        this.syncCc = object.optBoolean(KEY_ISSYNCCC);
        this.ownerId = id;
        this.yybIndex = object.optString(KEY_YYBINDEX, null);
    }

    @Override
    public String toString() {
        return "acc=" + accountNo + ",acct=" + accountType;
    }
}
