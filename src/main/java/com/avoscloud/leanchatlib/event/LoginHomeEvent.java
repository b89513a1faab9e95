/*
 * No fields; the explicit empty constructor only creates a signal instance.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 登录首页，主要用于主页activity的关闭
 */

public class LoginHomeEvent {
    public LoginHomeEvent() {
    }
}
