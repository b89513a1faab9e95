/*
 * Wraps page_wt_hkstockconnect_query_rpc, whose root view is itself the GRPCBaseQueryView table.
 * No child lookup is done, so rootView and tableView refer to the same object. inflate hands the
 * root to bind, which only null-checks and casts it.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.plat.android.R;

/**
 * <p>@Description: 港股通界面table binding类</p>
 */
public final class PageWtHkstockconnectQueryRpcBinding implements ViewBinding {
    @NonNull
    private final GRPCBaseQueryView rootView;

    @NonNull
    public final GRPCBaseQueryView tableView;

    private PageWtHkstockconnectQueryRpcBinding(@NonNull GRPCBaseQueryView rootView,
            @NonNull GRPCBaseQueryView tableView) {
        this.rootView = rootView;
        this.tableView = tableView;
    }

    @Override
    @NonNull
    public GRPCBaseQueryView getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtHkstockconnectQueryRpcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtHkstockconnectQueryRpcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same inflate-then-attach sequence as the other bindings: parent supplies layout params,
        // and attachToParent alone decides whether addView runs.
        View root = inflater.inflate(R.layout.page_wt_hkstockconnect_query_rpc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWtHkstockconnectQueryRpcBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the table itself, so a root of another type throws ClassCastException here.
        GRPCBaseQueryView tableView = (GRPCBaseQueryView) rootView;

        return new PageWtHkstockconnectQueryRpcBinding((GRPCBaseQueryView) rootView, tableView);
    }
}
