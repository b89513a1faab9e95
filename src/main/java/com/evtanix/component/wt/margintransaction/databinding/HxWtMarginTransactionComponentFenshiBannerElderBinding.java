/*
 * Binds a banner layout with a relative-layout root and five text views: last-price label, last
 * price, tvStockRiseAndFall, tvStockRiseAndFallRatio and a stock tag. It has no expand icon and no
 * tip view. inflate produces the view tree and bind resolves it, and a binding exists only once
 * all five text views are found.
 */
package com.evtanix.component.wt.margintransaction.databinding;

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

public final class HxWtMarginTransactionComponentFenshiBannerElderBinding implements ViewBinding {
    /**
     * Typed as HXUIRelativeLayout so getRoot can return that type without a cast at the call site.
     */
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

    /**
     * Only stores references and does no checking, which is why bind must finish every lookup
     * before calling it.
     */
    private HxWtMarginTransactionComponentFenshiBannerElderBinding(@NonNull HXUIRelativeLayout rootView, @NonNull HXUITextView tvLabelLastPrice, @NonNull HXUITextView tvLastPrice, @NonNull HXUITextView tvStockRiseAndFall, @NonNull HXUITextView tvStockRiseAndFallRatio, @NonNull HXUITextView tvStockTag) {
        this.rootView = rootView;
        this.tvLabelLastPrice = tvLabelLastPrice;
        this.tvLastPrice = tvLastPrice;
        this.tvStockRiseAndFall = tvStockRiseAndFall;
        this.tvStockRiseAndFallRatio = tvStockRiseAndFallRatio;
        this.tvStockTag = tvStockTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginTransactionComponentFenshiBannerElderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout_width and layout_height are not applied as
        // LayoutParams until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTransactionComponentFenshiBannerElderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent but never attached there, so even a false
        // attachToParent still gets LayoutParams fitted to parent.
        View root = inflater.inflate(R.layout.hx_wt_margin_transaction_component_fenshi_banner_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTransactionComponentFenshiBannerElderBinding bind(@NonNull View rootView) {
        // Lookup starts at tv_label_last_price; e.g. if tv_stock_rise_and_fall_ratio is missing,
        // the first three succeed, id stops at that view, and tv_stock_tag is skipped.
        int id = R.id.tv_label_last_price;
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
                            // The cast assumes an HXUIRelativeLayout root; a different root type
                            // throws ClassCastException here rather than the missing-view error.
                            return new HxWtMarginTransactionComponentFenshiBannerElderBinding((HXUIRelativeLayout) rootView, tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
