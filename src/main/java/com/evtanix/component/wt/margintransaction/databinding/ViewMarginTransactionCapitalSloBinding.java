/*
 * Binds the view_margin_transaction_capital_slo layout, whose root linear layout holds a head row
 * with an account-type label and right arrow, a stock position view and a recycler view. inflate
 * produces the view tree and passes its root to bind; bind resolves the five children once, in
 * order, so callers read fields instead of searching the tree again, and any absent child aborts
 * creation with a NullPointerException.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.margintransaction.holding.view.HXStockPositionView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewMarginTransactionCapitalSloBinding implements ViewBinding {
    @NonNull
    public final HXUIImageView ivRightArrow;
    @NonNull
    public final HXUILinearLayout llCapitalHead;
    @NonNull
    public final HXStockPositionView positionView;
    @NonNull
    public final HXUIRecyclerView rvCapital;
    @NonNull
    private final HXUILinearLayout rootView;
    @NonNull
    public final HXUITextView tvAccountType;

    /**
     * Private: only bind creates instances, and it passes views already checked for null.
     */
    private ViewMarginTransactionCapitalSloBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUIImageView ivRightArrow, @NonNull HXUILinearLayout llCapitalHead, @NonNull HXStockPositionView positionView, @NonNull HXUIRecyclerView rvCapital, @NonNull HXUITextView tvAccountType) {
        this.rootView = rootView;
        this.ivRightArrow = ivRightArrow;
        this.llCapitalHead = llCapitalHead;
        this.positionView = positionView;
        this.rvCapital = rvCapital;
        this.tvAccountType = tvAccountType;
    }

    @NonNull
    public static ViewMarginTransactionCapitalSloBinding bind(@NonNull View view) {
        // The nested checks short-circuit: id is overwritten before every lookup, so on failure it
        // identifies the first child not found, e.g. tv_account_type when the other four resolve.
        int id = R.id.iv_right_arrow;
        HXUIImageView ivRightArrow = ViewBindings.findChildViewById(view, id);
        if (ivRightArrow != null) {
            id = R.id.ll_capital_head;
            HXUILinearLayout llCapitalHead = ViewBindings.findChildViewById(view, id);
            if (llCapitalHead != null) {
                id = R.id.position_view;
                HXStockPositionView positionView = ViewBindings.findChildViewById(view, id);
                if (positionView != null) {
                    id = R.id.rv_capital;
                    HXUIRecyclerView rvCapital = ViewBindings.findChildViewById(view, id);
                    if (rvCapital != null) {
                        id = R.id.tv_account_type;
                        HXUITextView tvAccountType = ViewBindings.findChildViewById(view, id);
                        if (tvAccountType != null) {
                            // The root is cast without a type check and must be an
                            // HXUILinearLayout.
                            return new ViewMarginTransactionCapitalSloBinding((HXUILinearLayout) view, ivRightArrow, llCapitalHead, positionView, rvCapital, tvAccountType);
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the id left in id, not its raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewMarginTransactionCapitalSloBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMarginTransactionCapitalSloBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return the layout root instead of the parent,
        // which bind requires; the parent only shapes the layout params.
        View root = layoutInflater.inflate(R.layout.view_margin_transaction_capital_slo, viewGroup, false);
        // Calling with attachToParent true and a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
