/*
 * Gives typed access to the eighteen child views of the act_private_fund_holding_detail layout: a
 * list, two plain views, a title bar and many text fields. Inflating goes through bind, which
 * looks up every child by ID in a fixed order and, once all are found, passes them to the private
 * constructor. The first ID that cannot be found instead ends in a NullPointerException naming it.
 * Nothing is reassigned after construction, so one binding serves exactly one inflated tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPrivateFundHoldingDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the incoming root to LinearLayout, so a
   * layout with another top-level type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView listFundTradeRecords;

  /**
   * Declared as plain View, so any kind of view carrying this ID passes the lookup; the same holds
   * for shareBonusDividerView.
   */
  @NonNull
  public final View listFundTradeRecordsDivider;

  @NonNull
  public final LinearLayout shareBonusContainerLl;

  @NonNull
  public final View shareBonusDividerView;

  @NonNull
  public final TextView shareBonusTipTv;

  @NonNull
  public final TextView shareBonusTv;

  /**
   * Taken from the ID textView10. Like every field here it is required, so a layout without that
   * ID makes bind throw.
   */
  @NonNull
  public final TextView textView10;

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
   * Many parameters share the TextView type, so the call in bind must list its arguments in
   * exactly this order. Swapping two would still compile but wire each field to the other's view.
   */
  private ActPrivateFundHoldingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView listFundTradeRecords,
      @NonNull View listFundTradeRecordsDivider, @NonNull LinearLayout shareBonusContainerLl,
      @NonNull View shareBonusDividerView, @NonNull TextView shareBonusTipTv,
      @NonNull TextView shareBonusTv, @NonNull TextView textView10, @NonNull BaseTitle title,
      @NonNull TextView tvFundAvailShare, @NonNull TextView tvFundBuy,
      @NonNull TextView tvFundLatestDate, @NonNull TextView tvFundLatestPrice,
      @NonNull TextView tvFundSell, @NonNull TextView tvFundStatus,
      @NonNull TextView tvFundTotalEarning, @NonNull TextView tvFundTotalHolding,
      @NonNull TextView tvFundTradeFreeze, @NonNull TextView tvFundType) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivateFundHoldingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivateFundHoldingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_private_fund_holding_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so both paths yield equivalent
    // bindings.
    return bind(root);
  }

  @NonNull
  public static ActPrivateFundHoldingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break below leaves this block, skipping the return, and reaches the throw with id still
    // holding the failed lookup. Order therefore matters: if a layout lacks both share_bonus_tv,
    // checked sixth, and tv_fund_type, checked last, only share_bonus_tv is reported.
    missingId: {
      id = R.id.list_fund_trade_records;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has the ID. A match of the wrong class throws ClassCastException at this
      // assignment rather than being reported as absent.
      XRecyclerView listFundTradeRecords = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all eighteen lookups returned a view.
      return new ActPrivateFundHoldingDetailBinding((LinearLayout) rootView, listFundTradeRecords,
          listFundTradeRecordsDivider, shareBonusContainerLl, shareBonusDividerView,
          shareBonusTipTv, shareBonusTv, textView10, title, tvFundAvailShare, tvFundBuy,
          tvFundLatestDate, tvFundLatestPrice, tvFundSell, tvFundStatus, tvFundTotalEarning,
          tvFundTotalHolding, tvFundTradeFreeze, tvFundType);
    }
    // getResourceName maps the numeric ID to its full package:id/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
