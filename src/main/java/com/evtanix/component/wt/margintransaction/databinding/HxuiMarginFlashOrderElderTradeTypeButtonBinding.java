/*
 * Binds the views of the elder trade-type button layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. The single inflate method requires a
 * non-null parent, lets the inflater add the layout's views to it, and then binds against that
 * parent, so the resulting root is the caller's view. bind looks up eight required children in a
 * fixed order and throws on the first one absent, naming its resource; on success every field
 * holds a non-null view.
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

public final class HxuiMarginFlashOrderElderTradeTypeButtonBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given; after inflate it is the parent passed in, so getRoot()
     * returns the caller's view rather than one this class created.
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

    private HxuiMarginFlashOrderElderTradeTypeButtonBinding(@NonNull View rootView,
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
    public static HxuiMarginFlashOrderElderTradeTypeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no attach flag here: a parent is mandatory because the layout's views are
        // placed directly under it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent because parent is
        // non-null; its return value is ignored since binding works from parent.
        inflater.inflate(R.layout.hxui_margin_flash_order_elder_trade_type_button, parent);
        return bind(parent);
    }

    @NonNull
    public static HxuiMarginFlashOrderElderTradeTypeButtonBinding bind(@NonNull View rootView) {
        int id;
        // Children are searched under rootView by ID, and id is updated before each lookup, so
        // breaking out leaves it on the failing view: if tv_rong is absent, the five lookups
        // before it succeeded and id equals R.id.tv_rong.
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

            // No cast is needed because the root field is a plain View; any view group holding all
            // eight IDs among its children can be bound.
            return new HxuiMarginFlashOrderElderTradeTypeButtonBinding(rootView, clTransaction, ivTransactionType,
                    llTransactionType, rlOne, tvHuan, tvRong, tvTransaction, tvXian);
        }
        // Converts the failing ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
