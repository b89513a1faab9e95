/*
 * Wraps the root of the query item divider layout, which has no child views to look up, so binding
 * only checks the root for null and casts it to HXUIView. Both inflate overloads end in bind, and
 * the one-argument overload inflates with no parent.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * View Binding类，对应{@link R.layout#hx_wt_hkstockconnect_query_item_divider}。
 *
 */
public final class HxWtHkstockconnectQueryItemDividerBinding implements ViewBinding {

    @NonNull
    private final HXUIView rootView;

    private HxWtHkstockconnectQueryItemDividerBinding(@NonNull HXUIView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HXUIView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtHkstockconnectQueryItemDividerBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null at run time, so this check makes a null
        // root fail at once with a NullPointerException that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails here with a ClassCastException, so the layout's top
        // element must stay an HXUIView.
        return new HxWtHkstockconnectQueryItemDividerBinding((HXUIView) rootView);
    }

    @NonNull
    public static HxWtHkstockconnectQueryItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtHkstockconnectQueryItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false so that this call returns the inflated
        // root and not the parent, which bind needs; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_query_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
