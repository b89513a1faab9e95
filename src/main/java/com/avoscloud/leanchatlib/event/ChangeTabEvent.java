/*
 * Carries one public int tab index; no range check is applied.
 */
package com.avoscloud.leanchatlib.event;

public class ChangeTabEvent {
    public int tabIndex;

    public ChangeTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
