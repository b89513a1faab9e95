/*
 * Holds typed references to the banner layout's views: an expand icon and six text views
 * (last-price label, last price, tvStockRiseAndFall, tvStockRiseAndFallRatio, stock tag and tip),
 * all under a relative-layout root. bind checks the seven children in a fixed order and builds the
 * object only when every one is present; otherwise it throws naming the first missing id. The
 * fields are final, so a binding never changes which views it points at. Setting text and handling
 * clicks is left to callers.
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
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionComponentFenshiBannerBinding implements ViewBinding {
    @NonNull
    public final HXUIImageView ivExpand;
    @NonNull
    private final HXUIRelativeLayout rootView;
    @NonNull
    public final HXUITextView tvLabelLastPrice;
    @NonNull
    public final HXUITextView tvLastPrice;
    @NonNull
    public final HXUITextView tvStockRiseAndFall;
    @NonNull
    public final HXUITextView tvStockRiseAndFallRatio;
    @NonNull
    public final HXUITextView tvStockTag;
    @NonNull
    public final HXUITextView tvTip;

    /**
     * rootView comes first and the other parameters follow the field order; bind passes them by
     * position, so any reordering here must be matched at the call in bind.
     */
    private HxWtMarginTransactionComponentFenshiBannerBinding(@NonNull HXUIRelativeLayout rootView, @NonNull HXUIImageView ivExpand, @NonNull HXUITextView tvLabelLastPrice, @NonNull HXUITextView tvLastPrice, @NonNull HXUITextView tvStockRiseAndFall, @NonNull HXUITextView tvStockRiseAndFallRatio, @NonNull HXUITextView tvStockTag, @NonNull HXUITextView tvTip) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.tvLabelLastPrice = tvLabelLastPrice;
        this.tvLastPrice = tvLastPrice;
        this.tvStockRiseAndFall = tvStockRiseAndFall;
        this.tvStockRiseAndFallRatio = tvStockRiseAndFallRatio;
        this.tvStockTag = tvStockTag;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginTransactionComponentFenshiBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root comes back unattached and without
        // LayoutParams derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTransactionComponentFenshiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added with addView below
        // instead, after inflation and before bind.
        View root = inflater.inflate(R.layout.hx_wt_margin_transaction_component_fenshi_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTransactionComponentFenshiBannerBinding bind(@NonNull View rootView) {
        // The seven lookups nest one inside the next, so each runs only if all before it
        // succeeded; the first null ends the chain with id left on that view.
        int id = R.id.iv_expand;
        HXUIImageView ivExpand = (HXUIImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivExpand != null) {
            id = R.id.tv_label_last_price;
            HXUITextView tvLabelLastPrice = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabelLastPrice != null) {
                id = R.id.tv_last_price;
                HXUITextView tvLastPrice = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLastPrice != null) {
                    id = R.id.tv_stock_rise_and_fall;
                    HXUITextView tvStockRiseAndFall = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvStockRiseAndFall != null) {
                        id = R.id.tv_stock_rise_and_fall_ratio;
                        HXUITextView tvStockRiseAndFallRatio = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvStockRiseAndFallRatio != null) {
                            id = R.id.tv_stock_tag;
                            HXUITextView tvStockTag = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvStockTag != null) {
                                id = R.id.tv_tip;
                                // tv_tip is the last check; e.g. a layout missing only tv_tip
                                // passes six lookups and then throws naming tv_tip.
                                HXUITextView tvTip = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTip != null) {
                                    return new HxWtMarginTransactionComponentFenshiBannerBinding((HXUIRelativeLayout) rootView, ivExpand, tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag, tvTip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every level that fails falls through to here; getResourceName turns the int id back into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
