/*
 * Page layout contract: a root content view, a container that takes page views by index out of a
 * total, and the title and bottom bars.
 */
package com.evtanix.android.framework.provider.ui;

import android.view.View;
import android.view.ViewGroup;

public interface IHXPageView {
    /**
     * 返回根View
     */
    View getContentView();

    void addPageView(View pageView, int index, int totalPage);

    ViewGroup getContainer();

    IHXTitleBar getTitleBar();

    IHXBottomBar getBottomBar();

}
