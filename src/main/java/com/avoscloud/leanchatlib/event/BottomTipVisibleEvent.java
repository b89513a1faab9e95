/*
 * Carries one public boolean, showTip, set by the constructor; nothing stops a receiver from
 * changing it.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 底部聊天页面间隔提醒的view显示隐藏
 */

public class BottomTipVisibleEvent {

    public boolean showTip;

    public BottomTipVisibleEvent(boolean showTip) {
        this.showTip = showTip;
    }
}
