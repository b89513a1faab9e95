package com.evtanix;

/**
 * A change of the SDK's UI configuration handed to the UI managers. uiMode holds flags of what
 * changed (1 = display settings such as the font size, which needs the pages rebuilt).
 */
public class HXConfiguration {

    public static final int UI_MODE_DISPLAY = 1;

    private int uiMode;

    public HXConfiguration setUiMode(int uiMode) {
        this.uiMode = uiMode;
        return this;
    }

    public int getUiMode() {
        return uiMode;
    }

    /** Whether any of the given change flags is set. */
    public boolean hasChanged(int flags) {
        return (uiMode & flags) != 0;
    }
}
