/*
 * Event object carrying the index of the tab to select.
 */
package com.jalvirex.android.jiuzhou_invest.ui.event;

/**
 * 触发tab选中的事件
 */
public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
