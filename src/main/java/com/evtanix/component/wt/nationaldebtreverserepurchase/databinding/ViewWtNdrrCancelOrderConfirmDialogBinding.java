/*
 * Gives typed access to the views of the view_wt_ndrr_cancel_order_confirm_dialog layout under an
 * HXUIRelativeLayout root. There are ten text views in five title and value pairs: money,
 * operation, price, stock code and stock name. bind resolves the five titles first and then the
 * five values, stopping at the first one missing. The private constructor stores them only after
 * all ten are found. Both inflate overloads build the tree from the layout resource and pass its
 * root to bind, so every binding carries all ten views of that one tree.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrCancelOrderConfirmDialogBinding implements ViewBinding {

    @NonNull
    private final HXUIRelativeLayout rootView;

    @NonNull
    public final HXUITextView tvTitleMoney;

    @NonNull
    public final HXUITextView tvTitleOperation;

    @NonNull
    public final HXUITextView tvTitlePrice;

    @NonNull
    public final HXUITextView tvTitleStockCode;

    @NonNull
    public final HXUITextView tvTitleStockName;

    @NonNull
    public final HXUITextView tvValueMoney;

    @NonNull
    public final HXUITextView tvValueOperation;

    @NonNull
    public final HXUITextView tvValuePrice;

    @NonNull
    public final HXUITextView tvValueStockCode;

    @NonNull
    public final HXUITextView tvValueStockName;

    private ViewWtNdrrCancelOrderConfirmDialogBinding(@NonNull HXUIRelativeLayout rootView, @NonNull HXUITextView tvTitleMoney, @NonNull HXUITextView tvTitleOperation, @NonNull HXUITextView tvTitlePrice, @NonNull HXUITextView tvTitleStockCode, @NonNull HXUITextView tvTitleStockName, @NonNull HXUITextView tvValueMoney, @NonNull HXUITextView tvValueOperation, @NonNull HXUITextView tvValuePrice, @NonNull HXUITextView tvValueStockCode, @NonNull HXUITextView tvValueStockName) {
        this.rootView = rootView;
        this.tvTitleMoney = tvTitleMoney;
        this.tvTitleOperation = tvTitleOperation;
        this.tvTitlePrice = tvTitlePrice;
        this.tvTitleStockCode = tvTitleStockCode;
        this.tvTitleStockName = tvTitleStockName;
        this.tvValueMoney = tvValueMoney;
        this.tvValueOperation = tvValueOperation;
        this.tvValuePrice = tvValuePrice;
        this.tvValueStockCode = tvValueStockCode;
        this.tvValueStockName = tvValueStockName;
    }

    /**
     * Ten nested lookups run in a fixed order, title views before value views, each guarded by the
     * one before. The given view must be the HXUIRelativeLayout root, because the search goes
     * through its children and the root is cast to that type at the end.
     */
    @NonNull
    public static ViewWtNdrrCancelOrderConfirmDialogBinding bind(@NonNull View view) {
        // id follows the lookup in progress. For example, if all five titles and tv_value_money
        // and tv_value_operation resolve but tv_value_price does not, id holds R.id.tv_value_price
        // when the nest is left, and no later lookup runs.
        int id = R.id.tv_title_money;
        HXUITextView tvTitleMoney = (HXUITextView) ViewBindings.findChildViewById(view, id);
        if (tvTitleMoney != null) {
            id = R.id.tv_title_operation;
            HXUITextView tvTitleOperation = (HXUITextView) ViewBindings.findChildViewById(view, id);
            if (tvTitleOperation != null) {
                id = R.id.tv_title_price;
                HXUITextView tvTitlePrice = (HXUITextView) ViewBindings.findChildViewById(view, id);
                if (tvTitlePrice != null) {
                    id = R.id.tv_title_stock_code;
                    HXUITextView tvTitleStockCode = (HXUITextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitleStockCode != null) {
                        id = R.id.tv_title_stock_name;
                        HXUITextView tvTitleStockName = (HXUITextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitleStockName != null) {
                            id = R.id.tv_value_money;
                            HXUITextView tvValueMoney = (HXUITextView) ViewBindings.findChildViewById(view, id);
                            if (tvValueMoney != null) {
                                id = R.id.tv_value_operation;
                                HXUITextView tvValueOperation = (HXUITextView) ViewBindings.findChildViewById(view, id);
                                if (tvValueOperation != null) {
                                    id = R.id.tv_value_price;
                                    HXUITextView tvValuePrice = (HXUITextView) ViewBindings.findChildViewById(view, id);
                                    if (tvValuePrice != null) {
                                        id = R.id.tv_value_stock_code;
                                        HXUITextView tvValueStockCode = (HXUITextView) ViewBindings.findChildViewById(view, id);
                                        if (tvValueStockCode != null) {
                                            id = R.id.tv_value_stock_name;
                                            HXUITextView tvValueStockName = (HXUITextView) ViewBindings.findChildViewById(view, id);
                                            if (tvValueStockName != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // cast throws ClassCastException if the root is not
                                                // an HXUIRelativeLayout.
                                                return new ViewWtNdrrCancelOrderConfirmDialogBinding((HXUIRelativeLayout) view, tvTitleMoney, tvTitleOperation, tvTitlePrice, tvTitleStockCode, tvTitleStockName, tvValueMoney, tvValueOperation, tvValuePrice, tvValueStockCode, tvValueStockName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names only the first missing view, because later lookups never run once one
        // fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtNdrrCancelOrderConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attaching, so the caller must add the returned root
        // to a view tree itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewWtNdrrCancelOrderConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater gets the parent only to build layout params, with attachToRoot false, so
        // bind always receives the inflated root itself.
        View root = layoutInflater.inflate(R.layout.view_wt_ndrr_cancel_order_confirm_dialog, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return this.rootView;
    }
}
