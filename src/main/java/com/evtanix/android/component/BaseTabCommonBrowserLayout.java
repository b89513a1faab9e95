/*
 * Derives the height left for tab content from the measured height of the page container. It
 * subtracts the tab bar, title bar, bottom bar and status bar heights and adds back a small bottom
 * padding. getVisiableHeight records the latest container height in lastHexinHeight before
 * computing. Until a non-zero height is recorded, a fixed dimension is returned instead.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public abstract class BaseTabCommonBrowserLayout extends TabCommonBrowserLayout {
	public int lastHexinHeight = 0;
	public BaseTabCommonBrowserLayout(Context context) {
		super(context);
	}

	public BaseTabCommonBrowserLayout(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	/**
	 * Returns the measured height minus vertical padding, clamped at 0. It is also 0 when there is
	 * no page view group or it has not been measured yet.
	 */
	private int getHexinHeight(){
		View parent = HqCoreUtils.getPageViewGroup();
		if(parent!=null){
			int height =  parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
			return Math.max(height, 0);
		}
		return 0;
	}

	public int getVisiableHeight() {
		int fullHeight = getHexinHeight();
		// Only records the new height; the result always comes from getTabContentHeight.
		if (fullHeight != lastHexinHeight) {
			lastHexinHeight = fullHeight;
		}
		return getTabContentHeight();
	}

	public int getTabContentHeight(){//内容高度
		// Zero means no measured height is known yet, so the fixed fenshi content dimension is
		// used.
		if(lastHexinHeight==0) {
			return getContext().getResources().getDimensionPixelOffset(R.dimen.fenshi_tabcontent_height);
		}else{
			int tabBarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.fenshi_tabbar_height);
			int titleBarHeight;
			if(HqCoreUtils.getTitleBar()!=null){
				titleBarHeight = HqCoreUtils.getTitleBar().getView().getMeasuredHeight();
			}else {
				titleBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
			}
			int bottomHeight = getContext().getResources().getDimensionPixelSize(R.dimen.stock_bottom_height);
			int TabViewPaddingBottom = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
			int fakeStatusBarViewHeight;
			Activity topActivity = ActivityUtils.getTopActivity();
			if (topActivity != null) {
				View fakeStatusBarView = topActivity.findViewById(R.id.hx_page_view_fake_status_bar_view);
				if (fakeStatusBarView == null) {
					fakeStatusBarViewHeight = 0;
				} else {
					fakeStatusBarViewHeight = fakeStatusBarView.getMeasuredHeight();
				}
				// Uses at least the status bar height reported by BarUtils, even when the fake
				// status bar view is missing or not yet measured.
				fakeStatusBarViewHeight = Math.max(fakeStatusBarViewHeight, BarUtils.getStatusBarHeight(getContext(), topActivity));
			} else {
				fakeStatusBarViewHeight = 0;
			}
			// Example: a page height of 2000, tab bar 120, title bar 150, bottom 140, padding 9
			// and status bar 80 gives 2000 - 120 - 150 - 140 + 9 - 80 = 1519.
			return lastHexinHeight - tabBarHeight - titleBarHeight - bottomHeight + TabViewPaddingBottom - fakeStatusBarViewHeight;
		}
	}
}
