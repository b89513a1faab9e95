/*
 * Gives typed access to a layout made of a constraint-layout root that holds a recycler view and a
 * tip text view. inflate builds the views and bind resolves them. Nothing here sets an adapter or
 * any text, so callers fill both views after binding.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTradeHyzqDialogConfirmBinding implements ViewBinding {
    @NonNull
    public final HXUIRecyclerView recyclerView;
    @NonNull
    private final HXUIConstraintLayout rootView;
    @NonNull
    public final HXUITextView tvTip;

    private HxWtMarginTradeHyzqDialogConfirmBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIRecyclerView recyclerView, @NonNull HXUITextView tvTip) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginTradeHyzqDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTradeHyzqDialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's LayoutParams
        // from the parent, while the flag below decides whether the root is actually added.
        View root = inflater.inflate(R.layout.hx_wt_margin_trade_hyzq_dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTradeHyzqDialogConfirmBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, recycler_view first, and stop at the first child that is
        // not found; findChildViewById searches the views below rootView, not rootView itself.
        int id = R.id.recycler_view;
        HXUIRecyclerView recyclerView = (HXUIRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.tv_tip;
            HXUITextView tvTip = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip != null) {
                return new HxWtMarginTradeHyzqDialogConfirmBinding((HXUIConstraintLayout) rootView, recyclerView, tvTip);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
