/*
 * Binds the hot_tab_stock_item layout. inflate creates the item's view tree, and bind collects
 * sixteen required descendants plus the root into public final fields, including a
 * FundStockLineView chart, an AutofitTextView and a WarpLinearLayout. Lookups run in a fixed order
 * and each must succeed; the first null stops the chain and produces an exception naming that
 * view's ID. The root LinearLayout is exposed both through getRoot and as the llyHotContainer
 * field.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.FundStockLineView;
import com.obdatro.imaster.basics.uikit.widget.WarpLinearLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Only bind can construct an instance, so every instance has all seventeen public fields non-null.
 */
public final class HotTabStockItemBinding implements ViewBinding {
    public final FundStockLineView hotStockChart;
    public final TextView hotTabStockItemFundName;
    public final ImageView ivExcellentFlag;
    public final LinearLayout llyBtnChoose;
    public final LinearLayout llyBtnNoChoose;
    /**
     * Refers to the same object as rootView; bind sets it from the root rather than from a lookup.
     */
    public final LinearLayout llyHotContainer;
    public final LinearLayout llyHotTabStockItemTitle;
    public final LinearLayout llyStockChart;
    public final LinearLayout llyType1and3;
    public final LinearLayout llyType2;
    private final LinearLayout rootView;
    public final TextView tvBuyMin1;
    public final TextView tvDataIndicator;
    public final TextView tvDesc;
    /**
     * Declared as AutofitTextView rather than TextView, so callers get that class's own API
     * without a cast. In exchange, bind's cast requires the tv_high_light view to be of that type.
     */
    public final AutofitTextView tvHighLight;
    public final TextView tvIndicatorValue;
    public final TextView tvProfit;
    public final WarpLinearLayout wlyTips;

    /**
     * Stores references only. The parameter order must match the call in bind, because many
     * adjacent parameters share the type LinearLayout or TextView and a swap would still compile.
     */
    private HotTabStockItemBinding(LinearLayout rootView, FundStockLineView hotStockChart, TextView hotTabStockItemFundName, ImageView ivExcellentFlag, LinearLayout llyBtnChoose, LinearLayout llyBtnNoChoose, LinearLayout llyHotContainer, LinearLayout llyHotTabStockItemTitle, LinearLayout llyStockChart, LinearLayout llyType1and3, LinearLayout llyType2, TextView tvBuyMin1, TextView tvDataIndicator, TextView tvDesc, AutofitTextView tvHighLight, TextView tvIndicatorValue, TextView tvProfit, WarpLinearLayout wlyTips) {
        this.rootView = rootView;
        this.hotStockChart = hotStockChart;
        this.hotTabStockItemFundName = hotTabStockItemFundName;
        this.ivExcellentFlag = ivExcellentFlag;
        this.llyBtnChoose = llyBtnChoose;
        this.llyBtnNoChoose = llyBtnNoChoose;
        this.llyHotContainer = llyHotContainer;
        this.llyHotTabStockItemTitle = llyHotTabStockItemTitle;
        this.llyStockChart = llyStockChart;
        this.llyType1and3 = llyType1and3;
        this.llyType2 = llyType2;
        this.tvBuyMin1 = tvBuyMin1;
        this.tvDataIndicator = tvDataIndicator;
        this.tvDesc = tvDesc;
        this.tvHighLight = tvHighLight;
        this.tvIndicatorValue = tvIndicatorValue;
        this.tvProfit = tvProfit;
        this.wlyTips = wlyTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HotTabStockItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies LayoutParams, then adds the root itself
     * when attachToParent is true. bind runs afterwards, so a missing view throws with the root
     * already added.
     */
    public static HotTabStockItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hot_tab_stock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the IDs in the order the fields are declared, resetting id before each search. A null
     * result skips all remaining lookups and falls to the throw below, with id naming that view.
     * For example, a layout lacking tv_desc passes the first eleven lookups and reports tv_desc.
     */
    public static HotTabStockItemBinding bind(View rootView) {
        int id = R.id.hot_stock_chart;
        FundStockLineView hotStockChart = (FundStockLineView) ViewBindings.findChildViewById(rootView, id);
        if (hotStockChart != null) {
            id = R.id.hot_tab_stock_item_fund_name;
            TextView hotTabStockItemFundName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hotTabStockItemFundName != null) {
                id = R.id.iv_excellent_flag;
                ImageView ivExcellentFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivExcellentFlag != null) {
                    id = R.id.lly_btn_choose;
                    LinearLayout llyBtnChoose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llyBtnChoose != null) {
                        id = R.id.lly_btn_no_choose;
                        LinearLayout llyBtnNoChoose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llyBtnNoChoose != null) {
                            // Taken from the root by a cast rather than a lookup, since
                            // findChildViewById only searches below the root. A root that is not a
                            // LinearLayout throws ClassCastException here, after five lookups have
                            // already succeeded.
                            LinearLayout llyHotContainer = (LinearLayout) rootView;
                            id = R.id.lly_hot_tab_stock_item_title;
                            LinearLayout llyHotTabStockItemTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llyHotTabStockItemTitle != null) {
                                id = R.id.lly_stock_chart;
                                LinearLayout llyStockChart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llyStockChart != null) {
                                    id = R.id.lly_type_1and3;
                                    LinearLayout llyType1and3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llyType1and3 != null) {
                                        id = R.id.lly_type2;
                                        LinearLayout llyType2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llyType2 != null) {
                                            id = R.id.tv_buy_min_1;
                                            TextView tvBuyMin1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvBuyMin1 != null) {
                                                id = R.id.tv_data_indicator;
                                                TextView tvDataIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvDataIndicator != null) {
                                                    id = R.id.tv_desc;
                                                    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDesc != null) {
                                                        id = R.id.tv_high_light;
                                                        AutofitTextView tvHighLight = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvHighLight != null) {
                                                            id = R.id.tv_indicator_value;
                                                            TextView tvIndicatorValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvIndicatorValue != null) {
                                                                id = R.id.tv_profit;
                                                                TextView tvProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvProfit != null) {
                                                                    id = R.id.wly_tips;
                                                                    WarpLinearLayout wlyTips = (WarpLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (wlyTips != null) {
                                                                        // The root is cast again for rootView and is the
                                                                        // same object as llyHotContainer.
                                                                        return new HotTabStockItemBinding((LinearLayout) rootView, hotStockChart, hotTabStockItemFundName, ivExcellentFlag, llyBtnChoose, llyBtnNoChoose, llyHotContainer, llyHotTabStockItemTitle, llyStockChart, llyType1and3, llyType2, tvBuyMin1, tvDataIndicator, tvDesc, tvHighLight, tvIndicatorValue, tvProfit, wlyTips);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the resource name in the message identifies the
        // first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
