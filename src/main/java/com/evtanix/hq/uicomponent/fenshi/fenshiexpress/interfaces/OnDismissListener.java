/*
 * Callback interface with one method for dismissing by a click.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces;

/**
 * 分时热度悬浮窗关闭回调
 */
public interface OnDismissListener {
    void clickToDismiss();
}
