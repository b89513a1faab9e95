/*
 * Immutable pair of an account string and an account nature, with an ID made by MD5-hashing both.
 */
package com.evtanix.android.hangqing.service.wtauth.account;

import com.evtanix.lib.utils.MD5Util;

public class WtAccountData {

    private final String account;

    private final int accountNature;

    public WtAccountData(String account, int accountNature) {
        this.account = account;
        this.accountNature = accountNature;
    }

    /**
     * 获取当前账号的唯一id
     */
    public String getUniqueID() {
        // An underscore joins the two parts, so account 12345 with nature 1 hashes the string
        // 12345_1, and the same account under another nature gets a different ID.
        return MD5Util.md5String(account + "_" + accountNature);
    }

    public String getAccount() {
        return account;
    }

    public int getAccountNature() {
        return accountNature;
    }
}
