/*
 * Fieldless signal type with a public no-argument constructor and no state.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 登出事件
 */

public class LogoutIMEvent {
    public LogoutIMEvent() {
    }
}
