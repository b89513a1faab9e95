/*
 * Wraps page_wt_hkstockconnect_stock_search_query, a constraint-layout page with a stock-code edit
 * text, a search icon and background, a query text view, a ConstraintLayout Group and an
 * HXBaseQueryView. inflate creates the root and hands it to bind, which finds the six children by
 * id in a fixed order. It builds the binding only when all six are present. A missing child makes
 * bind throw a NullPointerException that carries the resource name of the first id that failed.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * <p>@Description: 港股通股票查询界面binding类</p>
 */
public final class PageWtHkstockconnectStockSearchQueryBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIEditText etStockCode;

    /**
     * A ConstraintLayout Group, so it is itself a child view found by id; setting its visibility
     * applies to the views it references in the layout.
     */
    @NonNull
    public final Group groupSearch;

    @NonNull
    public final HXUIImageView ivSearchIcon;

    /**
     * Typed as HXBaseQueryView; a view of another type under query_view makes the assignment in
     * bind throw ClassCastException.
     */
    @NonNull
    public final HXBaseQueryView queryView;

    @NonNull
    public final HXUITextView tvQuery;

    @NonNull
    public final HXUIView viewSearchBg;

    private PageWtHkstockconnectStockSearchQueryBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIEditText etStockCode, @NonNull Group groupSearch,
            @NonNull HXUIImageView ivSearchIcon, @NonNull HXBaseQueryView queryView,
            @NonNull HXUITextView tvQuery, @NonNull HXUIView viewSearchBg) {
        this.rootView = rootView;
        this.etStockCode = etStockCode;
        this.groupSearch = groupSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.queryView = queryView;
        this.tvQuery = tvQuery;
        this.viewSearchBg = viewSearchBg;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtHkstockconnectStockSearchQueryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtHkstockconnectStockSearchQueryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params; false keeps the returned
        // view as the inflated root.
        View root = inflater.inflate(R.layout.page_wt_hkstockconnect_stock_search_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWtHkstockconnectStockSearchQueryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is assigned before each lookup so that a break leaves it holding the failing id
            // for the message below.
            id = R.id.et_stock_code;
            HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
            if (etStockCode == null) {
                break missingId;
            }

            id = R.id.group_search;
            Group groupSearch = ViewBindings.findChildViewById(rootView, id);
            if (groupSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            HXUIImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.query_view;
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            id = R.id.tv_query;
            HXUITextView tvQuery = ViewBindings.findChildViewById(rootView, id);
            if (tvQuery == null) {
                break missingId;
            }

            id = R.id.view_search_bg;
            HXUIView viewSearchBg = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchBg == null) {
                break missingId;
            }

            // The cast requires the layout root to be an HXUIConstraintLayout; a root of any other
            // type throws ClassCastException here.
            return new PageWtHkstockconnectStockSearchQueryBinding((HXUIConstraintLayout) rootView,
                    etStockCode, groupSearch, ivSearchIcon, queryView, tvQuery, viewSearchBg);
        }
        // getResourceName turns the numeric id into its package:type/entry form, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
