/*
 * Binds a layout made of one HXUIListView, which the binding exposes both as its root and as
 * rvChoosePop. inflate loads the layout detached, optionally adds it to a parent, and bind casts
 * the root.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIListView;
import com.evtanix.plat.android.R;

public final class HxWtBlocktradeChoosePopBinding implements ViewBinding {

    private final HXUIListView rootView;
    /**
     * The same object as rootView, because bind passes the one cast list view for both constructor
     * arguments.
     */
    public final HXUIListView rvChoosePop;

    private HxWtBlocktradeChoosePopBinding(HXUIListView listView, HXUIListView listView2) {
        this.rootView = listView;
        this.rvChoosePop = listView2;
    }

    public static HxWtBlocktradeChoosePopBinding bind(View rootView) {
        if (rootView != null) {
            // A root that is not an HXUIListView fails here with ClassCastException instead of the
            // null check's NullPointerException.
            HXUIListView listView = (HXUIListView) rootView;
            return new HxWtBlocktradeChoosePopBinding(listView, listView);
        }
        throw new NullPointerException("rootView");
    }

    public static HxWtBlocktradeChoosePopBinding inflate(LayoutInflater inflater) {
        // Never attaches, since parent is null and attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static HxWtBlocktradeChoosePopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so that addView below is the only place it
        // joins a parent; passing true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.hx_wt_blocktrade_choose_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIListView getRoot() {
        return this.rootView;
    }
}
