/*
 * Joins bar building, stack change handling, UI display and popup display in one handler.
 * initViewHandler binds it to a page view and its container, and getHxPageView hands back that
 * page view.
 */
package com.evtanix.android.framework.provider.ui;

import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.IHXUIDisplayer;
import com.evtanix.lib.uiframework.StackChangeListener;

public interface IHXViewHandler extends IHXBar, StackChangeListener, IHXUIDisplayer, HXUIManager.IPopupDisplayer {

    void initViewHandler(IHXPageView hxPageView, IHXUiContainer holder);

    IHXPageView getHxPageView();
}
