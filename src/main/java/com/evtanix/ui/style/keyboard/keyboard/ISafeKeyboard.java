package com.evtanix.ui.style.keyboard.keyboard;

/**
 * In SafeDialogKeyboard an unset value reads as true.
 */
public interface ISafeKeyboard {
    /**
     * 是否是 ACTION_DOWN 触发了事件
     *
     * @return 返回 true 表示尽量在 ACTION_DOWN 触发 输入
     */
    boolean isActionDownObservable();

    /**
     * 设置是否需要在 ACTION_DOWN 触发事件
     *
     * @param actionDownObservable true 则在 ACTION_DOWN 触发 输入事件，否则不需要
     */
    void setActionDownObservable(boolean actionDownObservable);
}
