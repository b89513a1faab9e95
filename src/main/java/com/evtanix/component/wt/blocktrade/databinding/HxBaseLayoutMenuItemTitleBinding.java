/*
 * Gives typed access to a layout whose root is itself a single HXUITextView. inflate loads the
 * layout and hands the root to bind, which only checks it for null and casts it.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseLayoutMenuItemTitleBinding implements ViewBinding {

    private final HXUITextView rootView;

    private HxBaseLayoutMenuItemTitleBinding(HXUITextView root) {
        this.rootView = root;
    }

    public static HxBaseLayoutMenuItemTitleBinding bind(View rootView) {
        if (rootView != null) {
            // No child lookup is needed because the text view is the root; a root of any other
            // type fails here with ClassCastException.
            return new HxBaseLayoutMenuItemTitleBinding((HXUITextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static HxBaseLayoutMenuItemTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxBaseLayoutMenuItemTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only on request, so the binding's
        // root is the layout root, never the parent. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.hx_base_layout_menu_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUITextView getRoot() {
        return this.rootView;
    }
}
