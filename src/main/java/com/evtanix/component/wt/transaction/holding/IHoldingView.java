package com.evtanix.component.wt.transaction.holding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager;

/**
 * The holding page as HoldingPageViewController sees it: the views it binds (capital pager,
 * holding table, chart switch, batch stubs) and whether only the CNY capital header is shown.
 */
public interface IHoldingView {

    View getRootView();

    HXBaseQueryView getQueryView();

    /** Container of the holding time-sharing chart switch. */
    ViewGroup getContentContainer();

    HXUIConsecutiveScrollerLayout getScrollerLayout();

    HXUISwitchButton getSwitchButton();

    HXUIViewPager getViewPager();

    /** Stub of the batch sale operation layout. */
    ViewStub getEmptyViewStub();

    /** Stub of the bottom option layout (batch sale and cleared stocks entries). */
    ViewStub getLoadingStub();

    /** True when capital is limited to CNY, so only the CNY capital page is shown. */
    boolean isHeaderShown();
}
