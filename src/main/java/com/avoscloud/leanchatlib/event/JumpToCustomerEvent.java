/*
 * Fieldless event with an explicit empty constructor; its type is the entire signal.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 跳转到客服
 */

public class JumpToCustomerEvent {
    public JumpToCustomerEvent() {
    }
}
