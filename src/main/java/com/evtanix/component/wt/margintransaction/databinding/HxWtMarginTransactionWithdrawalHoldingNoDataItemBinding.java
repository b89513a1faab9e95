/*
 * Ties the views of the withdrawal-holding no-data item layout to typed fields so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by ID in a fixed order, stops at the first one absent
 * and throws with that ID's resource name. A successful bind yields a holder whose final fields
 * all reference non-null views.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, whose visibility is applied to whichever views it references in
     * the layout.
     */
    @NonNull
    public final Group groupNoDataInternal;

    @NonNull
    public final HXUIImageView ivNoDataInternal;

    @NonNull
    public final HXUITextView tvNoDataInternal;

    private HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull Group groupNoDataInternal, @NonNull HXUIImageView ivNoDataInternal,
            @NonNull HXUITextView tvNoDataInternal) {
        this.rootView = rootView;
        this.groupNoDataInternal = groupNoDataInternal;
        this.ivNoDataInternal = ivNoDataInternal;
        this.tvNoDataInternal = tvNoDataInternal;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the new root;
        // attaching is left to the explicit addView below, so the inflater is always told not to
        // attach.
        View root = inflater.inflate(R.layout.hx_wt_margin_transaction_withdrawal_holding_no_data_item, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException; the one-argument overload passes false and never gets here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the view that was
        // missing: if the image view is absent, the group lookup has already succeeded and id
        // holds R.id.iv_no_data_internal.
        missingId: {
            id = R.id.group_no_data_internal;
            Group groupNoDataInternal = ViewBindings.findChildViewById(rootView, id);
            if (groupNoDataInternal == null) {
                break missingId;
            }

            id = R.id.iv_no_data_internal;
            HXUIImageView ivNoDataInternal = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDataInternal == null) {
                break missingId;
            }

            id = R.id.tv_no_data_internal;
            HXUITextView tvNoDataInternal = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDataInternal == null) {
                break missingId;
            }

            // The root must be an HXUIConstraintLayout; any other type throws ClassCastException
            // even after all three children were found.
            return new HxWtMarginTransactionWithdrawalHoldingNoDataItemBinding((HXUIConstraintLayout) rootView,
                    groupNoDataInternal, ivNoDataInternal, tvNoDataInternal);
        }
        // Reached only through a break; getResourceName turns the integer ID into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
