/*
 * Five manager lifecycle events: attached, detached, activated, deactivated and closed.
 * DefaultUiManagerChangedListener gives an empty version of each.
 */
package com.evtanix.android.framework.provider.ui;

public interface IUiManagerChangedListener {
    /**
     * 添加到窗口的时候回调
     *
     * @param newHXUiManager
     */
    void onUiManagerAttached(IHXUiManager newHXUiManager);

    void onUiManagerDetached(IHXUiManager newHXUiManager);

    void onUiManagerActivated(IHXUiManager newHXUiManager);

    void onUiManagerDeactivated(IHXUiManager newHXUiManager);

    /**
     * Unlike the other four, the closed event names its argument HXUiManager.
     */
    void onUiManagerClosed(IHXUiManager HXUiManager);
}
