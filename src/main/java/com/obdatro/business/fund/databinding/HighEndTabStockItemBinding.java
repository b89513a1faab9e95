/*
 * Wraps the high_end_tab_stock_item layout in a view binding. inflate builds the view tree and
 * hands its root to bind. bind looks up eighteen required descendants by ID and stores them in
 * public final fields, so callers reach each view without their own findViewById calls. A binding
 * is only produced when all eighteen views are found. The first missing one stops bind with an
 * exception that names its resource ID.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;
import com.obdatro.imaster.basics.uikit.widget.WarpLinearLayout;

/**
 * The constructor is private, so instances come only from bind, and bind checks each lookup before
 * constructing. As a result, every public field of an instance is non-null.
 */
public final class HighEndTabStockItemBinding implements ViewBinding {
    public final LinearLayout llyHighEndBottom;
    public final LinearLayout llyLogin;
    public final LinearLayout llyMiddleTips;
    public final LinearLayout llyRemainQuota;
    public final LinearLayout llyUnlogin;
    public final LinearLayout llyUnloginMiddleTips;
    /**
     * Holds the inflated or supplied root, cast to LinearLayout in bind. It stays private and is
     * reached through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView tvCountDown;
    public final TextView tvHighEndDesc;
    public final TextView tvHighEndFundName;
    public final TextView tvHighEndOpenPeriod;
    public final TextView tvHighEndProfit;
    public final TextView tvPropaganda;
    public final TextView tvRemainQuota;
    public final TextView tvUnloginDesc;
    public final TextView tvUnloginFundName;
    public final TextView tvUnloginOpenPeriodName;
    public final TextView tvUnloginProfitName;
    /**
     * Typed as the custom WarpLinearLayout, and bind casts the found view to that type. A
     * different widget under wly_tips therefore fails with ClassCastException rather than with the
     * missing-view exception.
     */
    public final WarpLinearLayout wlyTips;

    /**
     * Only stores references; every null check and cast has already happened in bind before this
     * runs.
     */
    private HighEndTabStockItemBinding(LinearLayout rootView, LinearLayout llyHighEndBottom, LinearLayout llyLogin, LinearLayout llyMiddleTips, LinearLayout llyRemainQuota, LinearLayout llyUnlogin, LinearLayout llyUnloginMiddleTips, TextView tvCountDown, TextView tvHighEndDesc, TextView tvHighEndFundName, TextView tvHighEndOpenPeriod, TextView tvHighEndProfit, TextView tvPropaganda, TextView tvRemainQuota, TextView tvUnloginDesc, TextView tvUnloginFundName, TextView tvUnloginOpenPeriodName, TextView tvUnloginProfitName, WarpLinearLayout wlyTips) {
        this.rootView = rootView;
        this.llyHighEndBottom = llyHighEndBottom;
        this.llyLogin = llyLogin;
        this.llyMiddleTips = llyMiddleTips;
        this.llyRemainQuota = llyRemainQuota;
        this.llyUnlogin = llyUnlogin;
        this.llyUnloginMiddleTips = llyUnloginMiddleTips;
        this.tvCountDown = tvCountDown;
        this.tvHighEndDesc = tvHighEndDesc;
        this.tvHighEndFundName = tvHighEndFundName;
        this.tvHighEndOpenPeriod = tvHighEndOpenPeriod;
        this.tvHighEndProfit = tvHighEndProfit;
        this.tvPropaganda = tvPropaganda;
        this.tvRemainQuota = tvRemainQuota;
        this.tvUnloginDesc = tvUnloginDesc;
        this.tvUnloginFundName = tvUnloginFundName;
        this.tvUnloginOpenPeriodName = tvUnloginOpenPeriodName;
        this.tvUnloginProfitName = tvUnloginProfitName;
        this.wlyTips = wlyTips;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, matching the cast applied to the root
     * in bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attachment, so the view is created detached. With no parent, the
     * inflater has no container to build LayoutParams for the root from.
     */
    public static HighEndTabStockItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
     * during inflation and the root is added with addView afterwards. Passing attachToParent true
     * therefore needs a non-null parent, or addView throws NullPointerException.
     */
    public static HighEndTabStockItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.high_end_tab_stock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view is reported only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Each lookup assigns id first and then searches, so when a lookup returns null the chain
     * falls through with id still naming that view. For example, if lly_middle_tips is absent, the
     * first two lookups succeed, id is R.id.lly_middle_tips, and the exception text ends in that
     * resource name. Because the order is fixed, only the first missing view is ever reported.
     */
    public static HighEndTabStockItemBinding bind(View rootView) {
        int id = R.id.lly_high_end_bottom;
        // findChildViewById searches beneath rootView and not rootView itself, so none of these
        // IDs can be satisfied by the root.
        LinearLayout llyHighEndBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llyHighEndBottom != null) {
            id = R.id.lly_login;
            LinearLayout llyLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llyLogin != null) {
                id = R.id.lly_middle_tips;
                LinearLayout llyMiddleTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llyMiddleTips != null) {
                    id = R.id.lly_remain_quota;
                    LinearLayout llyRemainQuota = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llyRemainQuota != null) {
                        id = R.id.lly_unlogin;
                        LinearLayout llyUnlogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llyUnlogin != null) {
                            id = R.id.lly_unlogin_middle_tips;
                            LinearLayout llyUnloginMiddleTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llyUnloginMiddleTips != null) {
                                id = R.id.tv_count_down;
                                TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvCountDown != null) {
                                    id = R.id.tv_high_end_desc;
                                    TextView tvHighEndDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvHighEndDesc != null) {
                                        id = R.id.tv_high_end_fund_name;
                                        TextView tvHighEndFundName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvHighEndFundName != null) {
                                            id = R.id.tv_high_end_open_period;
                                            TextView tvHighEndOpenPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvHighEndOpenPeriod != null) {
                                                id = R.id.tv_high_end_profit;
                                                TextView tvHighEndProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvHighEndProfit != null) {
                                                    id = R.id.tv_propaganda;
                                                    TextView tvPropaganda = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvPropaganda != null) {
                                                        id = R.id.tv_remain_quota;
                                                        TextView tvRemainQuota = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvRemainQuota != null) {
                                                            id = R.id.tv_unlogin_desc;
                                                            TextView tvUnloginDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvUnloginDesc != null) {
                                                                id = R.id.tv_unlogin_fund_name;
                                                                TextView tvUnloginFundName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvUnloginFundName != null) {
                                                                    id = R.id.tv_unlogin_open_period_name;
                                                                    TextView tvUnloginOpenPeriodName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvUnloginOpenPeriodName != null) {
                                                                        id = R.id.tv_unlogin_profit_name;
                                                                        TextView tvUnloginProfitName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvUnloginProfitName != null) {
                                                                            id = R.id.wly_tips;
                                                                            WarpLinearLayout wlyTips = (WarpLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (wlyTips != null) {
                                                                                // The root is cast only here, after all eighteen
                                                                                // lookups have passed. A root that is not a
                                                                                // LinearLayout throws ClassCastException at this
                                                                                // point.
                                                                                return new HighEndTabStockItemBinding((LinearLayout) rootView, llyHighEndBottom, llyLogin, llyMiddleTips, llyRemainQuota, llyUnlogin, llyUnloginMiddleTips, tvCountDown, tvHighEndDesc, tvHighEndFundName, tvHighEndOpenPeriod, tvHighEndProfit, tvPropaganda, tvRemainQuota, tvUnloginDesc, tvUnloginFundName, tvUnloginOpenPeriodName, tvUnloginProfitName, wlyTips);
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
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
