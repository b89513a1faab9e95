/*
 * Holds margin-trading tokens, a refresh time and an enabled flag; in the staleness and freshness
 * checks, the enabled flag alone can stand in for the two tokens.
 */
package com.evtanix.component.wt.account.trans;

/**
 * 融资融券信息
 */
public class RzrqAccount {

    // 当前账号是否开通融资融券业务
    public boolean enabled = false;

    // 刷新时间
    public long timestamp = 0;
    public String accessToken = null;
    public String refreshToken = null;

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void updateTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * True when either enabled is set or both tokens are set, combined with 0 < timestamp < now.
     * For example, enabled true, null tokens, timestamp 100 and now 200 give true.
     */
    public boolean isStaleBefore(long now) {
        return (enabled && timestamp < now && timestamp > 0)
                || (accessToken != null && refreshToken != null
                && timestamp < now && timestamp > 0);
    }

    /**
     * Uses the same either-or as isStaleBefore, but requires timestamp > now and has no lower
     * bound.
     */
    public boolean isFreshAfter(long now) {
        return (enabled && timestamp > now)
                || (timestamp > now
                && accessToken != null && refreshToken != null);
    }


    /**
     * 清除账户信息
     */
    public void clear() {
        accessToken = null;
        refreshToken = null;
        timestamp = 0;
        enabled = false;
    }

    /**
     * 清除刷新token、刷新时间和开通状态，保留accessToken
     */
    public void clearRefreshToken() {
        // accessToken is kept, yet with refreshToken null and enabled false both checks return
        // false until enabled or refreshToken is set again.
        refreshToken = null;
        timestamp = 0;
        enabled = false;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
