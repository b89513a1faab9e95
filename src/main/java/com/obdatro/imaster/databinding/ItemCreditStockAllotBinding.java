/*
 * Binds the item_credit_stock_allot layout: a LinearLayout root holding two nested LinearLayouts
 * and four TextViews for allotment info and a stock query row. inflate produces the tree and
 * delegates to bind. bind resolves each required child in a fixed order and stops at the first
 * missing one. The resulting object keeps every view, and the root is reachable both through
 * getRoot and through the public rootLayout field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCreditStockAllotBinding implements ViewBinding {
    public final LinearLayout llOtherStockLayout;
    public final LinearLayout llRightContent;
    /**
     * Refers to the same LinearLayout as rootView.
     */
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;
    public final TextView tvAllotInfo;
    public final TextView tvStockQueryCode;
    public final TextView tvStockQueryName;
    public final TextView tvStockQueryPrice;

    private ItemCreditStockAllotBinding(LinearLayout rootView, LinearLayout llOtherStockLayout, LinearLayout llRightContent, LinearLayout rootLayout, TextView tvAllotInfo, TextView tvStockQueryCode, TextView tvStockQueryName, TextView tvStockQueryPrice) {
        this.rootView = rootView;
        this.llOtherStockLayout = llOtherStockLayout;
        this.llRightContent = llRightContent;
        this.rootLayout = rootLayout;
        this.tvAllotInfo = tvAllotInfo;
        this.tvStockQueryCode = tvStockQueryCode;
        this.tvStockQueryName = tvStockQueryName;
        this.tvStockQueryPrice = tvStockQueryPrice;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCreditStockAllotBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout_* attributes are not resolved against a parent
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemCreditStockAllotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches, so the layout root rather than the parent comes back. When z
        // is true the view is added below, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_credit_stock_allot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCreditStockAllotBinding bind(View view) {
        // i tracks the id about to be looked up. The nested checks leave it at the first id whose
        // lookup returned null.
        int i = R.id.ll_other_stock_layout;
        LinearLayout otherStockLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_other_stock_layout);
        if (otherStockLayout != null) {
            i = R.id.ll_right_content;
            LinearLayout rightContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_right_content);
            if (rightContent != null) {
                // The root cast sits between lookups. A missing ll_other_stock_layout or
                // ll_right_content is therefore reported before a non-LinearLayout root would
                // raise ClassCastException.
                LinearLayout root = (LinearLayout) view;
                i = R.id.tv_allot_info;
                TextView allotInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tv_allot_info);
                if (allotInfo != null) {
                    i = R.id.tv_stock_query_code;
                    TextView stockQueryCode = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_query_code);
                    if (stockQueryCode != null) {
                        i = R.id.tv_stock_query_name;
                        TextView stockQueryName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_query_name);
                        if (stockQueryName != null) {
                            i = R.id.tv_stock_query_price;
                            TextView stockQueryPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_query_price);
                            if (stockQueryPrice != null) {
                                // root is passed twice, filling rootView and rootLayout. Arguments
                                // must follow the constructor's parameter order, since several
                                // parameters share a type and a swap would still compile.
                                return new ItemCreditStockAllotBinding(root, otherStockLayout, rightContent, root, allotInfo, stockQueryCode, stockQueryName, stockQueryPrice);
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_allot_info is absent, both LinearLayout lookups and the root cast succeed
        // and i equals R.id.tv_allot_info, so the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
