/*
 * Carries one int type code; this class defines no allowed values and does not check it.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 键盘属性发生变化的Event,如键盘显示，外部设备连接或断开
 */
public class KeyboardPropertyEvent {
    public int type;

    public KeyboardPropertyEvent(int type) {
        this.type = type;
    }
}
