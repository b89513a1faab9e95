/*
 * Binds the trade home-page layout, whose top-level element is itself the module-list
 * HXUIRecyclerView. inflate inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind does no child lookups, so getRoot and rvContent return the same view object.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

/**
 * 交易首页模块列表
 */
public final class HxWtTradeHomePageBinding implements ViewBinding {
    @NonNull
    private final HXUIRecyclerView rootView;

    /**
     * 交易首页模块列表 recyclerView
     */
    @NonNull
    public final HXUIRecyclerView rvContent;

    private HxWtTradeHomePageBinding(@NonNull HXUIRecyclerView rootView,
                                     @NonNull HXUIRecyclerView rvContent) {
        this.rootView = rootView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public HXUIRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtTradeHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtTradeHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout parameters suited
        // to that parent while still returning the root, which bind needs. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.hx_wt_trade_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtTradeHomePageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the list, so a layout whose top-level element is not an
        // HXUIRecyclerView fails here with a ClassCastException.
        HXUIRecyclerView rvContent = (HXUIRecyclerView) rootView;
        return new HxWtTradeHomePageBinding((HXUIRecyclerView) rootView, rvContent);
    }
}
