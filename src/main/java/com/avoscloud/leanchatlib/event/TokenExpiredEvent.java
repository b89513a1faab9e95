/*
 * Fieldless signal; its explicit constructor does nothing.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 重新登录事件声明
 */

public class TokenExpiredEvent {

    public TokenExpiredEvent() {
    }
}
