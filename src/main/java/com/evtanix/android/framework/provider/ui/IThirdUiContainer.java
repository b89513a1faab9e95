package com.evtanix.android.framework.provider.ui;

/**
 * A UI container hosted inside a third party's screen (e.g. a tab of the host app) that draws its
 * own bottom bar: the view handler tells it when to show the bar and when the page stack changed.
 */
public interface IThirdUiContainer extends IHXUiContainer {

    /** Shows or hides the host's bottom bar for the page now on top. */
    void showOrHideBottomBar(boolean isShowBottomBar);

    /** The page stack moved from one index to another (push, pop or tab change). */
    void onStackChanged(int lastStackIndex, int targetStackIndex);
}
