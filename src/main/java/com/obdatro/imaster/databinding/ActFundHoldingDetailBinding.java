/*
 * Holds typed references to the views of an inflated act_fund_holding_detail layout: a root
 * LinearLayout plus eighteen children, including a RecyclerView, two plain View children, a nested
 * LinearLayout and a BaseTitle. The inflate overloads create the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and constructs the binding only after all are
 * found. The first id it cannot find stops the process with a NullPointerException carrying that
 * id's resource name, so a partially filled binding is never returned.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundHoldingDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the passed root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView, so callers can attach an adapter or layout manager without casting.
   */
  @NonNull
  public final RecyclerView listFundTradeRecords;

  /**
   * Kept as a plain View, so only base View operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View listFundTradeRecordsDivider;

  /**
   * Typed as LinearLayout, so callers can work with it as a container, for example to add children
   * or toggle it as a group.
   */
  @NonNull
  public final LinearLayout shareBonusContainerLl;

  @NonNull
  public final View shareBonusDividerView;

  @NonNull
  public final TextView shareBonusTipTv;

  @NonNull
  public final TextView shareBonusTv;

  /**
   * Kept under its raw id name; renaming the id in the layout renames this field and breaks its
   * callers.
   */
  @NonNull
  public final TextView textView10;

  /**
   * A custom BaseTitle view from the ui.views package, not a platform widget; it is looked up like
   * the others.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvFundAvailShare;

  @NonNull
  public final TextView tvFundBuy;

  @NonNull
  public final TextView tvFundLatestDate;

  @NonNull
  public final TextView tvFundLatestPrice;

  @NonNull
  public final TextView tvFundSell;

  @NonNull
  public final TextView tvFundStatus;

  @NonNull
  public final TextView tvFundTotalEarning;

  @NonNull
  public final TextView tvFundTotalHolding;

  @NonNull
  public final TextView tvFundTradeFreeze;

  @NonNull
  public final TextView tvFundType;

  /**
   * Private: only bind calls it, after every lookup has succeeded, so none of the nineteen
   * arguments can be null here.
   */
  private ActFundHoldingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listFundTradeRecords, @NonNull View listFundTradeRecordsDivider,
      @NonNull LinearLayout shareBonusContainerLl, @NonNull View shareBonusDividerView,
      @NonNull TextView shareBonusTipTv, @NonNull TextView shareBonusTv,
      @NonNull TextView textView10, @NonNull BaseTitle title, @NonNull TextView tvFundAvailShare,
      @NonNull TextView tvFundBuy, @NonNull TextView tvFundLatestDate,
      @NonNull TextView tvFundLatestPrice, @NonNull TextView tvFundSell,
      @NonNull TextView tvFundStatus, @NonNull TextView tvFundTotalEarning,
      @NonNull TextView tvFundTotalHolding, @NonNull TextView tvFundTradeFreeze,
      @NonNull TextView tvFundType) {
    this.rootView = rootView;
    this.listFundTradeRecords = listFundTradeRecords;
    this.listFundTradeRecordsDivider = listFundTradeRecordsDivider;
    this.shareBonusContainerLl = shareBonusContainerLl;
    this.shareBonusDividerView = shareBonusDividerView;
    this.shareBonusTipTv = shareBonusTipTv;
    this.shareBonusTv = shareBonusTv;
    this.textView10 = textView10;
    this.title = title;
    this.tvFundAvailShare = tvFundAvailShare;
    this.tvFundBuy = tvFundBuy;
    this.tvFundLatestDate = tvFundLatestDate;
    this.tvFundLatestPrice = tvFundLatestPrice;
    this.tvFundSell = tvFundSell;
    this.tvFundStatus = tvFundStatus;
    this.tvFundTotalEarning = tvFundTotalEarning;
    this.tvFundTotalHolding = tvFundTotalHolding;
    this.tvFundTradeFreeze = tvFundTradeFreeze;
    this.tvFundType = tvFundType;
  }

  /**
   * Returns the root that inflate produced or that was passed to bind; it is the view an activity
   * or parent should host.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundHoldingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundHoldingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The parent is used only to
    // build layout params, and the returned root stays the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.act_fund_holding_detail, parent, false);
    // Attaching afterwards needs a non-null parent; passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundHoldingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labeled block with id left on the failing view,
    // which lets one error path report any of the eighteen ids.
    missingId: {
      // Lookups search the root's children, not the root itself, so a root carrying one of these
      // ids does not satisfy the check.
      id = R.id.list_fund_trade_records;
      RecyclerView listFundTradeRecords = ViewBindings.findChildViewById(rootView, id);
      if (listFundTradeRecords == null) {
        break missingId;
      }

      id = R.id.list_fund_trade_records_divider;
      View listFundTradeRecordsDivider = ViewBindings.findChildViewById(rootView, id);
      if (listFundTradeRecordsDivider == null) {
        break missingId;
      }

      id = R.id.share_bonus_container_ll;
      LinearLayout shareBonusContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (shareBonusContainerLl == null) {
        break missingId;
      }

      id = R.id.share_bonus_divider_view;
      View shareBonusDividerView = ViewBindings.findChildViewById(rootView, id);
      if (shareBonusDividerView == null) {
        break missingId;
      }

      id = R.id.share_bonus_tip_tv;
      TextView shareBonusTipTv = ViewBindings.findChildViewById(rootView, id);
      if (shareBonusTipTv == null) {
        break missingId;
      }

      id = R.id.share_bonus_tv;
      TextView shareBonusTv = ViewBindings.findChildViewById(rootView, id);
      if (shareBonusTv == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The same title id also appears in the other bindings. Each lookup is scoped to this root,
      // so there is no clash between screens.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fund_avail_share;
      TextView tvFundAvailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFundAvailShare == null) {
        break missingId;
      }

      id = R.id.tv_fund_buy;
      TextView tvFundBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFundBuy == null) {
        break missingId;
      }

      id = R.id.tv_fund_latest_date;
      TextView tvFundLatestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundLatestDate == null) {
        break missingId;
      }

      id = R.id.tv_fund_latest_price;
      TextView tvFundLatestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFundLatestPrice == null) {
        break missingId;
      }

      id = R.id.tv_fund_sell;
      TextView tvFundSell = ViewBindings.findChildViewById(rootView, id);
      if (tvFundSell == null) {
        break missingId;
      }

      id = R.id.tv_fund_status;
      TextView tvFundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFundStatus == null) {
        break missingId;
      }

      id = R.id.tv_fund_total_earning;
      TextView tvFundTotalEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTotalEarning == null) {
        break missingId;
      }

      id = R.id.tv_fund_total_holding;
      TextView tvFundTotalHolding = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTotalHolding == null) {
        break missingId;
      }

      id = R.id.tv_fund_trade_freeze;
      TextView tvFundTradeFreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTradeFreeze == null) {
        break missingId;
      }

      id = R.id.tv_fund_type;
      TextView tvFundType = ViewBindings.findChildViewById(rootView, id);
      if (tvFundType == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActFundHoldingDetailBinding((LinearLayout) rootView, listFundTradeRecords,
          listFundTradeRecordsDivider, shareBonusContainerLl, shareBonusDividerView, shareBonusTipTv,
          shareBonusTv, textView10, title, tvFundAvailShare, tvFundBuy, tvFundLatestDate,
          tvFundLatestPrice, tvFundSell, tvFundStatus, tvFundTotalEarning, tvFundTotalHolding,
          tvFundTradeFreeze, tvFundType);
    }
    // Converts the int id left by the break into its "package:id/name" string. For example, a
    // missing tv_fund_sell gives a name ending in ":id/tv_fund_sell".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never need a null
    // check on the result of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
