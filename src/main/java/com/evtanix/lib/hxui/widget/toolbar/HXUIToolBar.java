package com.evtanix.lib.hxui.widget.toolbar;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.navbar.IndexChangeListener;

/**
 * A row of page titles driven by a navigation layout: it is filled with titles, reports the
 * selected index to its listeners and follows the page queue's focus.
 */
public interface HXUIToolBar extends HXUISkinSupportable {

    void addStateChangeListener(IndexChangeListener listener);

    void removeStateChangeListener(IndexChangeListener listener);

    void initToolBarModel(String[] titles, int selectIndex);

    void pageQueueFocusPageChange(int index);

    void addTabExitsNewsCallBack(TabNewsCallBackListener callBackListener);
}
