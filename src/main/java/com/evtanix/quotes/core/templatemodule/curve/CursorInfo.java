/*
 * Two-flag value holder for a chart cursor: whether it is visible and whether it is at the last
 * position.
 */
package com.evtanix.quotes.core.templatemodule.curve;

public class CursorInfo {
    public boolean cursorVisible; //可见
    public boolean lastPos; // 是最后位置


    public CursorInfo(boolean cursorVisible, boolean lastPos) {
        this.cursorVisible = cursorVisible;
        this.lastPos = lastPos;
    }

}
