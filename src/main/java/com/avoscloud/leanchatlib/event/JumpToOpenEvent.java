/*
 * Has no state; creating an instance through the empty constructor is all it takes.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 跳转到开户页
 */

public class JumpToOpenEvent {
    public JumpToOpenEvent() {
    }
}
