/*
 * Holds an access token, a refresh token and the time they were last refreshed, and answers
 * whether that time lies before or after a given instant.
 */
package com.evtanix.component.wt.account.trans;

public class QiQuanAccount {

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
     * True only when both tokens are set and timestamp is positive and earlier than now, so a
     * timestamp of 0, as after clear, is never stale. Example: timestamp 100 and now 200 give
     * true.
     */
    public boolean isStaleBefore(long now) {
        return accessToken != null && refreshToken != null
                && timestamp < now && timestamp > 0;
    }

    /**
     * There is no lower bound: any timestamp after now counts, as long as both tokens are set.
     */
    public boolean isFreshAfter(long now) {
        return timestamp > now
                && accessToken != null && refreshToken != null;
    }


    /**
     * 清除账户信息
     */
    public void clear() {
        accessToken = null;
        refreshToken = null;
        timestamp = 0;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
