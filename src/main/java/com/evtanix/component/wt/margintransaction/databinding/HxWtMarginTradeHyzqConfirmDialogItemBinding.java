/*
 * Wraps one inflated layout, whose root is a linear layout, in an object that exposes its three
 * text views tvCompactNo, tvStockCode and tvStockName as final fields. inflate inflates the layout
 * and passes the root to bind, which looks up each text view and fails at once with the missing
 * view's resource name.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTradeHyzqConfirmDialogItemBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;
    @NonNull
    public final HXUITextView tvCompactNo;
    @NonNull
    public final HXUITextView tvStockCode;
    @NonNull
    public final HXUITextView tvStockName;

    private HxWtMarginTradeHyzqConfirmDialogItemBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUITextView tvCompactNo, @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName) {
        this.rootView = rootView;
        this.tvCompactNo = tvCompactNo;
        this.tvStockCode = tvStockCode;
        this.tvStockName = tvStockName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginTradeHyzqConfirmDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching, so the returned root
        // is detached and the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTradeHyzqConfirmDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_wt_margin_trade_hyzq_confirm_dialog_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here would throw, so that
            // flag needs a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTradeHyzqConfirmDialogItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_compact_no;
        HXUITextView tvCompactNo = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCompactNo != null) {
            id = R.id.tv_stock_code;
            HXUITextView tvStockCode = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStockCode != null) {
                id = R.id.tv_stock_name;
                HXUITextView tvStockName = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvStockName != null) {
                    // The cast assumes the layout root is an HXUILinearLayout; binding a view of
                    // another type throws ClassCastException even though all three children were
                    // found.
                    return new HxWtMarginTradeHyzqConfirmDialogItemBinding((HXUILinearLayout) rootView, tvCompactNo, tvStockCode, tvStockName);
                }
            }
        }
        // getResourceName gives the id's full resource name, so the message points at the exact
        // layout id that findChildViewById could not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
