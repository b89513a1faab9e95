package com.evtanix.lib.hxui.widget.toolbar;

/**
 * Asked by a tool bar whether a tab shows a "news" red point, and told when the point is hidden.
 */
public interface TabNewsCallBackListener {

    boolean isTabExistsNews(int position);

    /** True: the red point goes away once its tab is selected. */
    boolean needClearTabNews();

    void onHideRedPoint(int position);
}
