/*
 * Binds the fm_margin_asset_tab layout, a ScrollView root holding eleven TextViews and one
 * LinearLayout container. bind checks the twelve ids one after another in a fixed order, and all
 * of them are required. The first missing one aborts the whole binding with an exception that
 * names it, so a partly filled binding is never returned. Both inflate overloads create the view
 * tree and then pass its root to bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmMarginAssetTabBinding implements ViewBinding {
  /**
   * The root is the ScrollView itself, returned by getRoot; every view below is looked up under
   * it.
   */
  private final ScrollView rootView;

  public final TextView capitalBalanceTv;

  public final TextView capitalForRepayCashTv;

  public final TextView enableBailTv;

  public final TextView fetchBalanceTv;

  public final TextView fundBalanceByMarginSellingTv;

  public final TextView guaranteeOutTv;

  public final TextView maintainGuaranteeProportionTv;

  public final TextView marginEnableBalanceTv;

  public final TextView marketValueTv;

  public final TextView myTotalAssetTv;

  public final TextView netAssetsTv;

  /**
   * This is the only exposed child that is not a TextView; bind requires it like the others.
   */
  public final LinearLayout viewsContainerLl;

  /**
   * The parameters follow the same order as the lookups in bind. This matters because all but the
   * last share the TextView type, so a swapped argument would still compile.
   */
  private FmMarginAssetTabBinding(ScrollView rootView, TextView capitalBalanceTv,
      TextView capitalForRepayCashTv, TextView enableBailTv, TextView fetchBalanceTv,
      TextView fundBalanceByMarginSellingTv, TextView guaranteeOutTv,
      TextView maintainGuaranteeProportionTv, TextView marginEnableBalanceTv, TextView marketValueTv,
      TextView myTotalAssetTv, TextView netAssetsTv, LinearLayout viewsContainerLl) {
    this.rootView = rootView;
    this.capitalBalanceTv = capitalBalanceTv;
    this.capitalForRepayCashTv = capitalForRepayCashTv;
    this.enableBailTv = enableBailTv;
    this.fetchBalanceTv = fetchBalanceTv;
    this.fundBalanceByMarginSellingTv = fundBalanceByMarginSellingTv;
    this.guaranteeOutTv = guaranteeOutTv;
    this.maintainGuaranteeProportionTv = maintainGuaranteeProportionTv;
    this.marginEnableBalanceTv = marginEnableBalanceTv;
    this.marketValueTv = marketValueTv;
    this.myTotalAssetTv = myTotalAssetTv;
    this.netAssetsTv = netAssetsTv;
    this.viewsContainerLl = viewsContainerLl;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FmMarginAssetTabBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FmMarginAssetTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns this layout's root, which bind
    // needs; adding it to parent is a separate step.
    View root = inflater.inflate(R.layout.fm_margin_asset_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMarginAssetTabBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      // Lookups run in the order listed, and id is updated before each one, so it always names the
      // view being sought when a break happens.
      id = R.id.capital_balance_tv;
      TextView capitalBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (capitalBalanceTv == null) {
        break missingId;
      }

      id = R.id.capital_for_repay_cash_tv;
      TextView capitalForRepayCashTv = ViewBindings.findChildViewById(rootView, id);
      if (capitalForRepayCashTv == null) {
        break missingId;
      }

      id = R.id.enable_bail_tv;
      TextView enableBailTv = ViewBindings.findChildViewById(rootView, id);
      if (enableBailTv == null) {
        break missingId;
      }

      id = R.id.fetch_balance_tv;
      TextView fetchBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (fetchBalanceTv == null) {
        break missingId;
      }

      id = R.id.fund_balance_by_margin_selling_tv;
      TextView fundBalanceByMarginSellingTv = ViewBindings.findChildViewById(rootView, id);
      if (fundBalanceByMarginSellingTv == null) {
        break missingId;
      }

      id = R.id.guarantee_out_tv;
      TextView guaranteeOutTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeOutTv == null) {
        break missingId;
      }

      id = R.id.maintain_guarantee_proportion_tv;
      TextView maintainGuaranteeProportionTv = ViewBindings.findChildViewById(rootView, id);
      if (maintainGuaranteeProportionTv == null) {
        break missingId;
      }

      id = R.id.margin_enable_balance_tv;
      TextView marginEnableBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (marginEnableBalanceTv == null) {
        break missingId;
      }

      id = R.id.market_value_tv;
      TextView marketValueTv = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTv == null) {
        break missingId;
      }

      id = R.id.my_total_asset_tv;
      TextView myTotalAssetTv = ViewBindings.findChildViewById(rootView, id);
      if (myTotalAssetTv == null) {
        break missingId;
      }

      id = R.id.net_assets_tv;
      TextView netAssetsTv = ViewBindings.findChildViewById(rootView, id);
      if (netAssetsTv == null) {
        break missingId;
      }

      // This is the last check; if it fails, the message names views_container_ll, since id was
      // set just before.
      id = R.id.views_container_ll;
      LinearLayout viewsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerLl == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a ScrollView.
      return new FmMarginAssetTabBinding((ScrollView) rootView, capitalBalanceTv,
          capitalForRepayCashTv, enableBailTv, fetchBalanceTv, fundBalanceByMarginSellingTv,
          guaranteeOutTv, maintainGuaranteeProportionTv, marginEnableBalanceTv, marketValueTv,
          myTotalAssetTv, netAssetsTv, viewsContainerLl);
    }
    // For example, if only market_value_tv is absent, the first eight lookups pass, id is left at
    // market_value_tv, and the exception message ends with id/market_value_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
