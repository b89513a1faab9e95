/*
 * Wraps page_wt_hkstockconnect_quota_query, a constraint-layout page holding two children of the
 * same item layout under the ids layout_hgt and layout_sgt. bind finds each child view and wraps
 * it in its own HxWtHkstockconnectQuotaQueryItemBinding. It builds the page binding only when both
 * children are found; otherwise it throws a NullPointerException naming the first missing id.
 * Callers reach the item views through layoutHgt and layoutSgt.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

/**
 * <p>@Description: 港股通额度查询binding类</p>
 */
public final class PageWtHkstockconnectQuotaQueryBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * Item binding for the child under R.id.layout_hgt; it is a separate object from layoutSgt,
     * though both have the same type.
     */
    @NonNull
    public final HxWtHkstockconnectQuotaQueryItemBinding layoutHgt;

    @NonNull
    public final HxWtHkstockconnectQuotaQueryItemBinding layoutSgt;

    private PageWtHkstockconnectQuotaQueryBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HxWtHkstockconnectQuotaQueryItemBinding layoutHgt,
            @NonNull HxWtHkstockconnectQuotaQueryItemBinding layoutSgt) {
        this.rootView = rootView;
        this.layoutHgt = layoutHgt;
        this.layoutSgt = layoutSgt;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtHkstockconnectQuotaQueryBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtHkstockconnectQuotaQueryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached; parent only supplies layout params, and attachToParent
        // decides whether addView follows.
        View root = inflater.inflate(R.layout.page_wt_hkstockconnect_quota_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWtHkstockconnectQuotaQueryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in this order, so if both children are absent the message names
            // layout_hgt, not layout_sgt.
            id = R.id.layout_hgt;
            View layoutHgt = ViewBindings.findChildViewById(rootView, id);
            if (layoutHgt == null) {
                break missingId;
            }
            // The item binding is built right away, before layout_sgt is checked; if that later
            // lookup fails, this object is simply dropped.
            HxWtHkstockconnectQuotaQueryItemBinding binding_layoutHgt = HxWtHkstockconnectQuotaQueryItemBinding.bind(layoutHgt);

            id = R.id.layout_sgt;
            View layoutSgt = ViewBindings.findChildViewById(rootView, id);
            if (layoutSgt == null) {
                break missingId;
            }
            HxWtHkstockconnectQuotaQueryItemBinding binding_layoutSgt = HxWtHkstockconnectQuotaQueryItemBinding.bind(layoutSgt);

            return new PageWtHkstockconnectQuotaQueryBinding((HXUIConstraintLayout) rootView, binding_layoutHgt, binding_layoutSgt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
