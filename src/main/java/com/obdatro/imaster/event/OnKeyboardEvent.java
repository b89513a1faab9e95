/*
 * Immutable event wrapping a single key code, read through getKeyCode.
 */
package com.obdatro.imaster.event;

public class OnKeyboardEvent {
    private final int keyCode;

    public OnKeyboardEvent(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
