/*
 * Binds the capital section layout: a head row with an account-type label and a right arrow, a
 * stock position view and a recycler view. inflate creates the layout and hands its root to bind,
 * which looks up the five required children in order and stops at the first one absent, so every
 * public field is non-null once construction succeeds.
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

public final class ViewMarginTransactionCapitalBinding implements ViewBinding {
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
     * Private, so instances come only from bind after every view has passed its null check.
     */
    private ViewMarginTransactionCapitalBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUIImageView ivRightArrow, @NonNull HXUILinearLayout llCapitalHead, @NonNull HXStockPositionView positionView, @NonNull HXUIRecyclerView rvCapital, @NonNull HXUITextView tvAccountType) {
        this.rootView = rootView;
        this.ivRightArrow = ivRightArrow;
        this.llCapitalHead = llCapitalHead;
        this.positionView = positionView;
        this.rvCapital = rvCapital;
        this.tvAccountType = tvAccountType;
    }

    @NonNull
    public static ViewMarginTransactionCapitalBinding bind(@NonNull View view) {
        // id always names the lookup in progress; when any check fails, control falls to the throw
        // with id still set, e.g. a missing rv_capital yields a message naming rv_capital.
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
                            // The root view must itself be an HXUILinearLayout; the cast is not
                            // checked first.
                            return new ViewMarginTransactionCapitalBinding((HXUILinearLayout) view, ivRightArrow, llCapitalHead, positionView, rvCapital, tvAccountType);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewMarginTransactionCapitalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent means the root gets no layout params from a container and is left detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMarginTransactionCapitalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not the parent; the
        // parent still supplies layout params, and attachment happens below.
        View root = layoutInflater.inflate(R.layout.view_margin_transaction_capital, viewGroup, false);
        // A true attachToParent requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
