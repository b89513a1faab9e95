/*
 * Carries one int type code passed to the constructor, with no validation.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 登录资金工具接口
 */
public class LoginCapitalEvent {

    public int type;

    public LoginCapitalEvent(int type) {
        this.type = type;
    }
}
