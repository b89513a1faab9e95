/*
 * Binds the hx_hangqing_tab_item layout, holding its FrameLayout root and the plain TextView
 * tabName found by id. inflate builds the tree without attaching, adds it to parent when asked,
 * and hands it to bind. bind throws a NullPointerException naming tab_name if that view is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

import org.jetbrains.annotations.NotNull;

public final class HxHangqingTabItemBinding implements ViewBinding {
    @NotNull
    private final FrameLayout rootView;

    @NotNull
    public final TextView tabName;

    private HxHangqingTabItemBinding(@NotNull FrameLayout rootView, @NotNull TextView tabName) {
        this.rootView = rootView;
        this.tabName = tabName;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static HxHangqingTabItemBinding inflate(@NotNull LayoutInflater inflater) {
        return HxHangqingTabItemBinding.inflate(inflater, (ViewGroup)null, false);
    }

    @NotNull
    public static HxHangqingTabItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root for bind; a non-null
        // parent only supplies layout params, and attachToParent true needs one.
        View _v = inflater.inflate(R.layout.hx_hangqing_tab_item, parent, false);

        if (attachToParent) {
            parent.addView(_v);
        }

        return HxHangqingTabItemBinding.bind(_v);
    }

    @NotNull
    public static HxHangqingTabItemBinding bind(@NotNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_name;
            // findViewById searches the whole subtree, so tab_name may sit at any depth under the
            // root.
            TextView tabName = rootView.findViewById(id);
            if (tabName == null) {
                break missingId;
            }

            // The root is cast only after tabName is found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new HxHangqingTabItemBinding((FrameLayout) rootView, tabName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
