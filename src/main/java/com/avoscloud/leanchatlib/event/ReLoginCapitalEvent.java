/*
 * Stateless signal with an explicit empty constructor and no fields.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 资金工具重新登录
 */
public class ReLoginCapitalEvent {

    public ReLoginCapitalEvent() {
    }
}
