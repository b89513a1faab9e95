/*
 * Page view that fills one given container with a single content view and has no title bar or
 * bottom bar. Each addPageView replaces whatever the container held with the new view at full
 * size. getContentView returns that container, while getTitleBar, getContainer and getBottomBar
 * all return null, so callers must handle null from them.
 */
package com.evtanix.android.framework.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.framework.provider.ui.IHXBottomBar;
import com.evtanix.android.framework.provider.ui.IHXPageView;
import com.evtanix.android.framework.provider.ui.IHXTitleBar;

public class HXLandPageView implements IHXPageView {

    public final ViewGroup container;

    public HXLandPageView(ViewGroup container) {
        this.container = container;
    }
    @Override
    public void addPageView(View contentView, int pageContainerType, int pageType) {
        // Null content leaves the container as it is; pageContainerType and pageType are not used.
        if (contentView != null) {
            container.removeAllViews();
            container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public IHXTitleBar getTitleBar() {
        return null;
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public IHXBottomBar getBottomBar() {
        return null;
    }

    @Override
    public View getContentView() {
        return container;
    }
}
