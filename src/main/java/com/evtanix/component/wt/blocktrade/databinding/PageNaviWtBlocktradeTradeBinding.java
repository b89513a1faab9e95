/*
 * Binds a page-navigation screen: a PageNavLinearLayout root holding a required button bar. The
 * root also serves as the page container. inflate loads the layout detached, optionally adds it to
 * a parent, and bind finds the button bar by id before casting the root.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageNaviWtBlocktradeTradeBinding implements ViewBinding {

    private final PageNavLinearLayout rootView;
    public final HXUIButtonBar naviButtonbar;
    /**
     * The same object as rootView, because bind passes the cast root for both the root and the
     * container arguments.
     */
    public final PageNavLinearLayout pageContainer;

    private PageNaviWtBlocktradeTradeBinding(PageNavLinearLayout rootView, HXUIButtonBar naviButtonbar, PageNavLinearLayout pageContainer) {
        this.rootView = rootView;
        this.naviButtonbar = naviButtonbar;
        this.pageContainer = pageContainer;
    }

    public static PageNaviWtBlocktradeTradeBinding bind(View rootView) {
        int myId = R.id.navi_buttonbar;
        // The button bar is the only child looked up by id; a null result sends control to the
        // exception below.
        HXUIButtonBar naviButtonbar = (HXUIButtonBar) ViewBindings.findChildViewById(rootView, myId);
        if (naviButtonbar != null) {
            // The cast happens only after the button bar is found, so a missing bar is reported
            // before a root of the wrong type, which would throw ClassCastException.
            PageNavLinearLayout pageNavLinearLayout = (PageNavLinearLayout) rootView;
            return new PageNaviWtBlocktradeTradeBinding(pageNavLinearLayout, naviButtonbar, pageNavLinearLayout);
        }
        // The message gives navi_buttonbar's full resource name, resolved through the root view's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(myId)));
    }

    public static PageNaviWtBlocktradeTradeBinding inflate(LayoutInflater inflater) {
        // Never attaches, since parent is null and attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static PageNaviWtBlocktradeTradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added to the parent only on request, so the
        // binding's root is the navigation layout. Passing true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.page_navi_wt_blocktrade_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public PageNavLinearLayout getRoot() {
        return this.rootView;
    }
}
