/*
 * Binds one inflated row layout to typed references for its select icon, the relative layout
 * around it and two transaction-type text views. Instances come from inflate, which inflates the
 * layout and hands the root to bind, or from bind on a view that is already inflated. The fields
 * are fixed for the object's life, and getRoot returns the constraint-layout root.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginSeletTransactionTypeBottomSheetDialogHolderLayoutBinding implements ViewBinding {
    @NonNull
    public final HXUIImageView ivSelect;
    @NonNull
    public final HXUIRelativeLayout rlOne;
    @NonNull
    private final HXUIConstraintLayout rootView;
    @NonNull
    public final HXUITextView tvTransactionType;
    @NonNull
    public final HXUITextView tvTransactionTypeAlias;

    /**
     * Private, so bind is the only place an instance is built, and only after every child lookup
     * has succeeded.
     */
    private HxWtMarginSeletTransactionTypeBottomSheetDialogHolderLayoutBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIImageView ivSelect, @NonNull HXUIRelativeLayout rlOne, @NonNull HXUITextView tvTransactionType, @NonNull HXUITextView tvTransactionTypeAlias) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.rlOne = rlOne;
        this.tvTransactionType = tvTransactionType;
        this.tvTransactionTypeAlias = tvTransactionTypeAlias;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginSeletTransactionTypeBottomSheetDialogHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not turned into LayoutParams, so
        // the caller sets them when it adds the row somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginSeletTransactionTypeBottomSheetDialogHolderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent is passed only so the root gets
        // LayoutParams suited to it. Attaching is done by hand below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.hx_wt_margin_selet_transaction_type_bottom_sheet_dialog_holder_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginSeletTransactionTypeBottomSheetDialogHolderLayoutBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, when a child is missing, it still holds the id
        // that failed; e.g. if rl_one is absent the chain stops there, the error names rl_one, and
        // the two text views are never looked up.
        int id = R.id.iv_select;
        HXUIImageView ivSelect = (HXUIImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSelect != null) {
            id = R.id.rl_one;
            HXUIRelativeLayout rlOne = (HXUIRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlOne != null) {
                id = R.id.tv_transaction_type;
                HXUITextView tvTransactionType = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTransactionType != null) {
                    id = R.id.tv_transaction_type_alias;
                    HXUITextView tvTransactionTypeAlias = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTransactionTypeAlias != null) {
                        return new HxWtMarginSeletTransactionTypeBottomSheetDialogHolderLayoutBinding((HXUIConstraintLayout) rootView, ivSelect, rlOne, tvTransactionType, tvTransactionTypeAlias);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
