/*
 * No fields; senders only need to call the empty constructor.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 登录后同步自选股
 */

public class OptionalLoginSyncEvent {
    public OptionalLoginSyncEvent() {
    }
}
