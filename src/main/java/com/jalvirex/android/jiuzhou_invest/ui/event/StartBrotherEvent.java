/*
 * Holds a SupportFragment to be started as a sibling in a jump event; the constructor sets the
 * public field.
 */
package com.jalvirex.android.jiuzhou_invest.ui.event;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 同级Fragment之间跳转辅助类
 */
public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
