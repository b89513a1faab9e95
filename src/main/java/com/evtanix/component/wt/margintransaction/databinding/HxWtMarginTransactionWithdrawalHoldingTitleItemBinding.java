/*
 * Wraps a layout whose root is itself the title text view, so binding needs no child lookups.
 * inflate uses the parent for layout params and attaches only on request, then bind casts the
 * root.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionWithdrawalHoldingTitleItemBinding implements ViewBinding {
    @NonNull
    private final HXUITextView rootView;

    @NonNull
    public final HXUITextView tvTitle;

    private HxWtMarginTransactionWithdrawalHoldingTitleItemBinding(@NonNull HXUITextView rootView,
            @NonNull HXUITextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public HXUITextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtMarginTransactionWithdrawalHoldingTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTransactionWithdrawalHoldingTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_wt_margin_transaction_withdrawal_holding_title_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes addView throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTransactionWithdrawalHoldingTitleItemBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException naming rootView instead of failing
        // later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        HXUITextView tvTitle = (HXUITextView) rootView;

        // The same view serves as root and tvTitle, so getRoot() and tvTitle are one object and
        // changes through either affect both.
        return new HxWtMarginTransactionWithdrawalHoldingTitleItemBinding(tvTitle, tvTitle);
    }
}
