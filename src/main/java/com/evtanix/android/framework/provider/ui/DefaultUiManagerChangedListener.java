/*
 * Implements all five manager-change callbacks as empty methods. A subclass overrides only the
 * events it needs and silently ignores the rest.
 */
package com.evtanix.android.framework.provider.ui;

public class DefaultUiManagerChangedListener implements IUiManagerChangedListener {

    @Override
    public void onUiManagerAttached(IHXUiManager uiManager) {

    }

    @Override
    public void onUiManagerDetached(IHXUiManager uiManager) {

    }

    @Override
    public void onUiManagerActivated(IHXUiManager uiManager) {

    }

    @Override
    public void onUiManagerDeactivated(IHXUiManager uiManager) {

    }

    @Override
    public void onUiManagerClosed(IHXUiManager uiManager) {

    }

}
