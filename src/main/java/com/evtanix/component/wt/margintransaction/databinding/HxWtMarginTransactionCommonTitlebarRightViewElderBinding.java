/*
 * Binds the layout hx_wt_margin_transaction_common_titlebar_right_view_elder, whose linear-layout
 * root holds an image view, a text view and an inner linear layout. inflate inflates that layout
 * and delegates to bind, which finds the three children by id in a fixed order. The binding is
 * built only when all three are present; otherwise it throws naming the first missing id.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionCommonTitlebarRightViewElderBinding implements ViewBinding {
    @NonNull
    public final HXUIImageView ivTitlebarRight;
    @NonNull
    public final HXUILinearLayout llTitlebarLayout;
    @NonNull
    private final HXUILinearLayout rootView;
    @NonNull
    public final HXUITextView tvTitlebarRight;

    private HxWtMarginTransactionCommonTitlebarRightViewElderBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUIImageView ivTitlebarRight, @NonNull HXUILinearLayout llTitlebarLayout, @NonNull HXUITextView tvTitlebarRight) {
        this.rootView = rootView;
        this.ivTitlebarRight = ivTitlebarRight;
        this.llTitlebarLayout = llTitlebarLayout;
        this.tvTitlebarRight = tvTitlebarRight;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginTransactionCommonTitlebarRightViewElderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; attaching it and giving it LayoutParams are left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTransactionCommonTitlebarRightViewElderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_wt_margin_transaction_common_titlebar_right_view_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTransactionCommonTitlebarRightViewElderBinding bind(@NonNull View rootView) {
        // Example: if iv_titlebar_right is present but ll_titlebar_layout is missing, id is left
        // at ll_titlebar_layout, the nested checks stop, and tv_titlebar_right is never looked up.
        int id = R.id.iv_titlebar_right;
        HXUIImageView ivTitlebarRight = (HXUIImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivTitlebarRight != null) {
            id = R.id.ll_titlebar_layout;
            HXUILinearLayout llTitlebarLayout = (HXUILinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitlebarLayout != null) {
                id = R.id.tv_titlebar_right;
                HXUITextView tvTitlebarRight = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitlebarRight != null) {
                    // Every child has been found at this point; the only failure left is the cast,
                    // which needs the root to be an HXUILinearLayout.
                    return new HxWtMarginTransactionCommonTitlebarRightViewElderBinding((HXUILinearLayout) rootView, ivTitlebarRight, llTitlebarLayout, tvTitlebarRight);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
