/*
 * Binds the contract repayment layout, whose linear-layout root contains three constraint layouts,
 * three image views and six text views among its descendants. inflate builds the tree with the
 * optional parent supplying layout params, attaches it only when asked, and passes the new root to
 * bind. bind resolves twelve required children by ID in declaration order and aborts on the first
 * absent one with a NullPointerException naming it. A complete bind gives a fixed set of non-null
 * view references.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiMarginTradeContractRepaymentBinding implements ViewBinding {
    /**
     * Typed as HXUILinearLayout, so bind only succeeds for a root of that class, and getRoot()
     * returns it with that narrower type.
     */
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIConstraintLayout clRepaymentMethod;

    @NonNull
    public final HXUIConstraintLayout clRepaymentNumber;

    @NonNull
    public final HXUIConstraintLayout clRepaymentType;

    /**
     * The three image fields use the platform ImageView type rather than an HXUI widget, so only
     * ImageView methods are reachable through them.
     */
    @NonNull
    public final ImageView ivRepaymentMethod;

    @NonNull
    public final ImageView ivRepaymentNo;

    @NonNull
    public final ImageView ivRepaymentType;

    /**
     * The only HXUIFontFitTextView field; a view of another class under tv_number fails with
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final HXUIFontFitTextView tvNumber;

    @NonNull
    public final HXUITextView tvRepayment;

    @NonNull
    public final HXUITextView tvRepaymentMethod;

    @NonNull
    public final HXUITextView tvRepaymentNumber;

    @NonNull
    public final HXUITextView tvRepaymentType;

    @NonNull
    public final HXUITextView tvType;

    private HxuiMarginTradeContractRepaymentBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIConstraintLayout clRepaymentMethod, @NonNull HXUIConstraintLayout clRepaymentNumber,
            @NonNull HXUIConstraintLayout clRepaymentType, @NonNull ImageView ivRepaymentMethod,
            @NonNull ImageView ivRepaymentNo, @NonNull ImageView ivRepaymentType,
            @NonNull HXUIFontFitTextView tvNumber, @NonNull HXUITextView tvRepayment,
            @NonNull HXUITextView tvRepaymentMethod, @NonNull HXUITextView tvRepaymentNumber,
            @NonNull HXUITextView tvRepaymentType, @NonNull HXUITextView tvType) {
        this.rootView = rootView;
        this.clRepaymentMethod = clRepaymentMethod;
        this.clRepaymentNumber = clRepaymentNumber;
        this.clRepaymentType = clRepaymentType;
        this.ivRepaymentMethod = ivRepaymentMethod;
        this.ivRepaymentNo = ivRepaymentNo;
        this.ivRepaymentType = ivRepaymentType;
        this.tvNumber = tvNumber;
        this.tvRepayment = tvRepayment;
        this.tvRepaymentMethod = tvRepaymentMethod;
        this.tvRepaymentNumber = tvRepaymentNumber;
        this.tvRepaymentType = tvRepaymentType;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxuiMarginTradeContractRepaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxuiMarginTradeContractRepaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the parent only informs layout params, and attaching is
        // done by addView below.
        View root = inflater.inflate(R.layout.hxui_margin_trade_contract_repayment, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here, before any view is
            // bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxuiMarginTradeContractRepaymentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each writes its ID to id first, so the failing ID reaches
        // the message: a missing iv_repayment_no, after three constraint-layout lookups and one
        // image lookup succeed, leaves id at R.id.iv_repayment_no.
        missingId: {
            id = R.id.cl_repayment_method;
            HXUIConstraintLayout clRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (clRepaymentMethod == null) {
                break missingId;
            }

            id = R.id.cl_repayment_number;
            HXUIConstraintLayout clRepaymentNumber = ViewBindings.findChildViewById(rootView, id);
            if (clRepaymentNumber == null) {
                break missingId;
            }

            id = R.id.cl_repayment_type;
            HXUIConstraintLayout clRepaymentType = ViewBindings.findChildViewById(rootView, id);
            if (clRepaymentType == null) {
                break missingId;
            }

            id = R.id.iv_repayment_method;
            ImageView ivRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (ivRepaymentMethod == null) {
                break missingId;
            }

            id = R.id.iv_repayment_no;
            ImageView ivRepaymentNo = ViewBindings.findChildViewById(rootView, id);
            if (ivRepaymentNo == null) {
                break missingId;
            }

            id = R.id.iv_repayment_type;
            ImageView ivRepaymentType = ViewBindings.findChildViewById(rootView, id);
            if (ivRepaymentType == null) {
                break missingId;
            }

            id = R.id.tv_number;
            HXUIFontFitTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_repayment;
            HXUITextView tvRepayment = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayment == null) {
                break missingId;
            }

            id = R.id.tv_repayment_method;
            HXUITextView tvRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentMethod == null) {
                break missingId;
            }

            id = R.id.tv_repayment_number;
            HXUITextView tvRepaymentNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentNumber == null) {
                break missingId;
            }

            id = R.id.tv_repayment_type;
            HXUITextView tvRepaymentType = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentType == null) {
                break missingId;
            }

            id = R.id.tv_type;
            HXUITextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // All twelve lookups succeeded; the root cast still throws ClassCastException if the
            // bound view is not an HXUILinearLayout.
            return new HxuiMarginTradeContractRepaymentBinding((HXUILinearLayout) rootView, clRepaymentMethod,
                    clRepaymentNumber, clRepaymentType, ivRepaymentMethod, ivRepaymentNo, ivRepaymentType, tvNumber,
                    tvRepayment, tvRepaymentMethod, tvRepaymentNumber, tvRepaymentType, tvType);
        }
        // Only reached by a break; the message carries the package:type/entry name for the missing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
