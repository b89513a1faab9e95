/*
 * Holds a flag, false by default, and an int index, 0 by default; both are public and set after
 * construction.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 是否展示时间的event
 */

public class MessageShowTipEvent {

    public boolean isShowTip = false;
    public int index = 0;
}
