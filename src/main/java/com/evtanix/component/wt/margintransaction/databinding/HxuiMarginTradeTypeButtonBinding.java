/*
 * Binds the trade-type button layout by inflating it directly into a required parent and then
 * reading its eight named children from that parent. The fields match the elder flash-order button
 * binding, but the views come from a different layout resource. Because bind receives the parent
 * itself, getRoot() returns the caller's view group. Each lookup must find its ID under that
 * group, or bind throws with the missing ID's resource name.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiMarginTradeTypeButtonBinding implements ViewBinding {
    /**
     * Set to the view passed to bind; through inflate that is the caller's parent, which can also
     * hold views not added by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final HXUIConstraintLayout clTransaction;

    @NonNull
    public final HXUIImageView ivTransactionType;

    @NonNull
    public final HXUILinearLayout llTransactionType;

    @NonNull
    public final HXUIRelativeLayout rlOne;

    @NonNull
    public final HXUITextView tvHuan;

    @NonNull
    public final HXUITextView tvRong;

    @NonNull
    public final HXUITextView tvTransaction;

    @NonNull
    public final HXUITextView tvXian;

    private HxuiMarginTradeTypeButtonBinding(@NonNull View rootView,
            @NonNull HXUIConstraintLayout clTransaction, @NonNull HXUIImageView ivTransactionType,
            @NonNull HXUILinearLayout llTransactionType, @NonNull HXUIRelativeLayout rlOne,
            @NonNull HXUITextView tvHuan, @NonNull HXUITextView tvRong, @NonNull HXUITextView tvTransaction,
            @NonNull HXUITextView tvXian) {
        this.rootView = rootView;
        this.clTransaction = clTransaction;
        this.ivTransactionType = ivTransactionType;
        this.llTransactionType = llTransactionType;
        this.rlOne = rlOne;
        this.tvHuan = tvHuan;
        this.tvRong = tvRong;
        this.tvTransaction = tvTransaction;
        this.tvXian = tvXian;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HxuiMarginTradeTypeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected at once with a NullPointerException naming it, since the
        // inflated content has nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as the root attaches the inflated views to it; the returned view is not
        // kept.
        inflater.inflate(R.layout.hxui_margin_trade_type_button, parent);
        // Binding against parent means lookups cover every child of parent, not just the views
        // this call added, and the first match in child order is used.
        return bind(parent);
    }

    @NonNull
    public static HxuiMarginTradeTypeButtonBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor; because id is
        // assigned before each search, a missing tv_xian, the last of eight, leaves id at
        // R.id.tv_xian after seven successes.
        missingId: {
            id = R.id.cl_transaction;
            HXUIConstraintLayout clTransaction = ViewBindings.findChildViewById(rootView, id);
            if (clTransaction == null) {
                break missingId;
            }

            id = R.id.iv_transaction_type;
            HXUIImageView ivTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (ivTransactionType == null) {
                break missingId;
            }

            id = R.id.ll_transaction_type;
            HXUILinearLayout llTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (llTransactionType == null) {
                break missingId;
            }

            id = R.id.rl_one;
            HXUIRelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
            if (rlOne == null) {
                break missingId;
            }

            id = R.id.tv_huan;
            HXUITextView tvHuan = ViewBindings.findChildViewById(rootView, id);
            if (tvHuan == null) {
                break missingId;
            }

            id = R.id.tv_rong;
            HXUITextView tvRong = ViewBindings.findChildViewById(rootView, id);
            if (tvRong == null) {
                break missingId;
            }

            id = R.id.tv_transaction;
            HXUITextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
            if (tvTransaction == null) {
                break missingId;
            }

            id = R.id.tv_xian;
            HXUITextView tvXian = ViewBindings.findChildViewById(rootView, id);
            if (tvXian == null) {
                break missingId;
            }

            // All eight children were found; rootView is stored uncast as a plain View.
            return new HxuiMarginTradeTypeButtonBinding(rootView, clTransaction, ivTransactionType,
                    llTransactionType, rlOne, tvHuan, tvRong, tvTransaction, tvXian);
        }
        // Converts the failing ID into its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
