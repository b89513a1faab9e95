/*
 * Binds the stock five-detail layout, whose root is a RelativeLayout holding four divider Views, a
 * DealDetailRecyclerView, an expand ImageView, LinearLayout and TextView, and a StockFiveView.
 * Both inflate overloads inflate the layout and end in bind. bind looks up nine children by id in
 * a fixed order and throws, naming the first missing one, if any lookup fails. One field,
 * fragmentFenshiHandicapDetailsLl, is not looked up at all: bind fills it with the root view
 * itself. So that field and getRoot return the same object.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.detail.vertical.view.DealDetailRecyclerView;
import com.obdatro.imaster.detail.vertical.view.StockFiveView;
import com.jalvirex.android.quotation.R;

public final class FragmentStockFiveDetailLayoutBinding implements ViewBinding {

    /**
     * The root is typed RelativeLayout here, so getRoot returns a RelativeLayout and bind casts to
     * that type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View dividerBottomView;
    @NonNull
    public final View dividerCenterView;
    @NonNull
    public final View dividerRightView;
    @NonNull
    public final View dividerTopView;
    /**
     * This field refers to the same object as rootView, not to a separate child.
     */
    @NonNull
    public final RelativeLayout fragmentFenshiHandicapDetailsLl;
    @NonNull
    public final DealDetailRecyclerView stockDealRecyclerView;
    @NonNull
    public final ImageView stockFiveDetailExpandIv;
    @NonNull
    public final LinearLayout stockFiveDetailExpandLl;
    @NonNull
    public final TextView stockFiveDetailExpandTv;
    @NonNull
    public final StockFiveView stockFiveView;

    /**
     * The constructor is private, so only bind creates instances, and every view argument has
     * already been found.
     */
    private FragmentStockFiveDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View dividerBottomView,
            @NonNull View dividerCenterView, @NonNull View dividerRightView, @NonNull View dividerTopView,
            @NonNull RelativeLayout fragmentFenshiHandicapDetailsLl,
            @NonNull DealDetailRecyclerView stockDealRecyclerView, @NonNull ImageView stockFiveDetailExpandIv,
            @NonNull LinearLayout stockFiveDetailExpandLl, @NonNull TextView stockFiveDetailExpandTv,
            @NonNull StockFiveView stockFiveView) {
        this.rootView = rootView;
        this.dividerBottomView = dividerBottomView;
        this.dividerCenterView = dividerCenterView;
        this.dividerRightView = dividerRightView;
        this.dividerTopView = dividerTopView;
        this.fragmentFenshiHandicapDetailsLl = fragmentFenshiHandicapDetailsLl;
        this.stockDealRecyclerView = stockDealRecyclerView;
        this.stockFiveDetailExpandIv = stockFiveDetailExpandIv;
        this.stockFiveDetailExpandLl = stockFiveDetailExpandLl;
        this.stockFiveDetailExpandTv = stockFiveDetailExpandTv;
        this.stockFiveView = stockFiveView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStockFiveDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent, so the root is neither given parent-derived layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStockFiveDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root rather than the parent; attaching is
        // done below only on request.
        View root = inflater.inflate(R.layout.fragment_stock_five_detail_layout, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStockFiveDetailLayoutBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        missingId:
        {
            // id is set again before each lookup, so a failure reports the first child not found,
            // and the lookups after it are skipped.
            id = R.id.divider_bottom_view;
            // The four dividers are typed plain View, so any view with these ids passes. The typed
            // lookups below throw ClassCastException on a type mismatch rather than breaking out.
            View dividerBottomView = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottomView == null) {
                break missingId;
            }

            id = R.id.divider_center_view;
            View dividerCenterView = ViewBindings.findChildViewById(rootView, id);
            if (dividerCenterView == null) {
                break missingId;
            }

            id = R.id.divider_right_view;
            View dividerRightView = ViewBindings.findChildViewById(rootView, id);
            if (dividerRightView == null) {
                break missingId;
            }

            id = R.id.divider_top_view;
            View dividerTopView = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopView == null) {
                break missingId;
            }

            // The root is used directly instead of being searched for, so this step cannot fail.
            // It needs the root to be a RelativeLayout, the same cast applied again when the
            // binding is built.
            RelativeLayout fragmentFenshiHandicapDetailsLl = (RelativeLayout) rootView;

            id = R.id.stock_deal_recycler_view;
            DealDetailRecyclerView stockDealRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stockDealRecyclerView == null) {
                break missingId;
            }

            id = R.id.stock_five_detail_expand_iv;
            ImageView stockFiveDetailExpandIv = ViewBindings.findChildViewById(rootView, id);
            if (stockFiveDetailExpandIv == null) {
                break missingId;
            }

            id = R.id.stock_five_detail_expand_ll;
            LinearLayout stockFiveDetailExpandLl = ViewBindings.findChildViewById(rootView, id);
            if (stockFiveDetailExpandLl == null) {
                break missingId;
            }

            id = R.id.stock_five_detail_expand_tv;
            TextView stockFiveDetailExpandTv = ViewBindings.findChildViewById(rootView, id);
            if (stockFiveDetailExpandTv == null) {
                break missingId;
            }

            id = R.id.stock_five_view;
            StockFiveView stockFiveView = ViewBindings.findChildViewById(rootView, id);
            if (stockFiveView == null) {
                break missingId;
            }

            // When this line runs, all nine lookups found a view, and the root passes both as
            // rootView and as fragmentFenshiHandicapDetailsLl.
            return new FragmentStockFiveDetailLayoutBinding((RelativeLayout) rootView, dividerBottomView,
                    dividerCenterView, dividerRightView, dividerTopView, fragmentFenshiHandicapDetailsLl,
                    stockDealRecyclerView, stockFiveDetailExpandIv, stockFiveDetailExpandLl, stockFiveDetailExpandTv,
                    stockFiveView);
        }
        // This line runs only after a break, so id holds the failed lookup's id; getResourceName
        // gives the readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
