/*
 * Carries one cid string, passed to the constructor and kept in a public field.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 登出同步自选股移除用cid
 */

public class OptionalLogoutSyncEvent {

    public String cid;

    public OptionalLogoutSyncEvent(String cid) {
        this.cid = cid;
    }
}
