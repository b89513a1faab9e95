package com.evtanix.lib.hxui.widget.consective;

import android.view.View;

import java.util.List;

/**
 * A child of HXUIConsecutiveScrollerLayout that is not itself the view that scrolls: it names the
 * inner view the layout should scroll (e.g. the list inside a table).
 */
public interface IConsecutiveScroller {

    /** The inner view that scrolls now, or null when none does. */
    View getCurrentScrollerView();

    /** All inner views that can scroll. */
    List<View> getScrolledViews();
}
