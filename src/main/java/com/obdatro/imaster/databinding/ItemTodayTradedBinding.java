/*
 * Binds a list-item layout whose root is a LinearLayout, holding one typed reference to each of
 * its 20 required child views so callers never look them up by ID again. Either inflate overload
 * creates the layout and passes the root to bind. bind looks up every child in a fixed order and
 * builds the binding only if all are present; otherwise it throws naming the first missing ID.
 * Instances are immutable after construction, and getRoot returns the layout's top-level view.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class ItemTodayTradedBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never changes, so callers can
   * keep the binding and read the views directly.
   */
  @NonNull
  public final ImageView imgRecordIcon;

  @NonNull
  public final ImageView ivDropDetail;

  @NonNull
  public final LinearLayout llDetailLayout;

  @NonNull
  public final RelativeLayout rlBeginEntrust;

  @NonNull
  public final RelativeLayout rlDealNo;

  @NonNull
  public final RelativeLayout rlTradeType;

  @NonNull
  public final TextView tvBeginEntrust;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvDealNo;

  @NonNull
  public final TextView tvEntrustType;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvTradePriceName;

  @NonNull
  public final TextView tvTradePriceValue;

  @NonNull
  public final TextView tvTradeSumName;

  @NonNull
  public final TextView tvTradeSumValue;

  @NonNull
  public final TextView tvTradeTotalMoneyName;

  @NonNull
  public final TextView tvTradeTotalMoneyValue;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Private, so bind is the only way in, and every argument has already passed a null check there.
   */
  private ItemTodayTradedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRecordIcon,
      @NonNull ImageView ivDropDetail, @NonNull LinearLayout llDetailLayout,
      @NonNull RelativeLayout rlBeginEntrust, @NonNull RelativeLayout rlDealNo,
      @NonNull RelativeLayout rlTradeType, @NonNull TextView tvBeginEntrust,
      @NonNull TextView tvCancelReason, @NonNull TextView tvDealNo, @NonNull TextView tvEntrustType,
      @NonNull TextView tvRecordDate, @NonNull TextView tvRecordId, @NonNull TextView tvRecordName,
      @NonNull TextView tvTradePriceName, @NonNull TextView tvTradePriceValue,
      @NonNull TextView tvTradeSumName, @NonNull TextView tvTradeSumValue,
      @NonNull TextView tvTradeTotalMoneyName, @NonNull TextView tvTradeTotalMoneyValue,
      @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.imgRecordIcon = imgRecordIcon;
    this.ivDropDetail = ivDropDetail;
    this.llDetailLayout = llDetailLayout;
    this.rlBeginEntrust = rlBeginEntrust;
    this.rlDealNo = rlDealNo;
    this.rlTradeType = rlTradeType;
    this.tvBeginEntrust = tvBeginEntrust;
    this.tvCancelReason = tvCancelReason;
    this.tvDealNo = tvDealNo;
    this.tvEntrustType = tvEntrustType;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
    this.tvTradePriceName = tvTradePriceName;
    this.tvTradePriceValue = tvTradePriceValue;
    this.tvTradeSumName = tvTradeSumName;
    this.tvTradeSumValue = tvTradeSumValue;
    this.tvTradeTotalMoneyName = tvTradeTotalMoneyName;
    this.tvTradeTotalMoneyValue = tvTradeTotalMoneyValue;
    this.tvTradeType = tvTradeType;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, returning the same view that was handed
   * to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so the root's layout
   * attributes from the XML are not applied until some later parent assigns params.
   */
  @NonNull
  public static ItemTodayTradedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayTradedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, and
    // attaching is always left to addView below; a caller passing attachToParent as true must
    // therefore give a non-null parent.
    View root = inflater.inflate(R.layout.item_today_traded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Checks the 20 child IDs in the order written and stops at the first one that is absent, so
   * only that one is reported.
   */
  @NonNull
  public static ItemTodayTradedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the return inside
    // is the only normal exit.
    missingId: {
      id = R.id.img_record_icon;
      // The lookup searches the views beneath rootView and returns null when none has this ID,
      // which is the case every check below handles.
      ImageView imgRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_drop_detail;
      ImageView ivDropDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDetail == null) {
        break missingId;
      }

      id = R.id.ll_detail_layout;
      LinearLayout llDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDetailLayout == null) {
        break missingId;
      }

      id = R.id.rl_begin_entrust;
      RelativeLayout rlBeginEntrust = ViewBindings.findChildViewById(rootView, id);
      if (rlBeginEntrust == null) {
        break missingId;
      }

      id = R.id.rl_deal_no;
      RelativeLayout rlDealNo = ViewBindings.findChildViewById(rootView, id);
      if (rlDealNo == null) {
        break missingId;
      }

      id = R.id.rl_trade_type;
      RelativeLayout rlTradeType = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeType == null) {
        break missingId;
      }

      id = R.id.tv_begin_entrust;
      TextView tvBeginEntrust = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginEntrust == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      // For example, if the layout has no tv_deal_no, the first eight lookups succeed, id is left
      // as R.id.tv_deal_no and the break skips every later lookup, so a second missing view would
      // go unreported.
      id = R.id.tv_deal_no;
      TextView tvDealNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDealNo == null) {
        break missingId;
      }

      id = R.id.tv_entrust_type;
      TextView tvEntrustType = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustType == null) {
        break missingId;
      }

      id = R.id.tv_record_date;
      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_record_id;
      TextView tvRecordId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordId == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_trade_price_name;
      TextView tvTradePriceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradePriceName == null) {
        break missingId;
      }

      id = R.id.tv_trade_price_value;
      TextView tvTradePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_sum_name;
      TextView tvTradeSumName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSumName == null) {
        break missingId;
      }

      id = R.id.tv_trade_sum_value;
      TextView tvTradeSumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSumValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_total_money_name;
      TextView tvTradeTotalMoneyName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTotalMoneyName == null) {
        break missingId;
      }

      id = R.id.tv_trade_total_money_value;
      TextView tvTradeTotalMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTotalMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; this cast runs only after all 20 lookups pass, so
      // a wrong root type gives a ClassCastException rather than the missing-view error.
      return new ItemTodayTradedBinding((LinearLayout) rootView, imgRecordIcon, ivDropDetail,
          llDetailLayout, rlBeginEntrust, rlDealNo, rlTradeType, tvBeginEntrust, tvCancelReason,
          tvDealNo, tvEntrustType, tvRecordDate, tvRecordId, tvRecordName, tvTradePriceName,
          tvTradePriceValue, tvTradeSumName, tvTradeSumValue, tvTradeTotalMoneyName,
          tvTradeTotalMoneyValue, tvTradeType);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into the
    // package:type/entry form, such as a name ending in id/tv_deal_no.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though nothing was dereferenced, so code that wants
    // to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
