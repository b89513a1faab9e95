/*
 * Carries the position of the tab that was selected.
 */
package com.obdatro.imaster.event;

/**
 * 切换Tab事件
 */
public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
