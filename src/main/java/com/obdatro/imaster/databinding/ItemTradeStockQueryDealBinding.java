/*
 * Holds typed references to the views of the item_trade_stock_query_deal layout, a LinearLayout
 * root with 23 child views, so callers never look them up by id themselves. Both inflate overloads
 * build the view tree and hand its root to bind. bind resolves each child by id in a fixed order
 * and passes them all to the private constructor. A binding is only created when every listed id
 * resolves; otherwise bind throws and names the first id it could not find. All fields are final,
 * so a binding keeps pointing at the views it was built from.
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

/**
 * Through ViewBinding, getRoot is the one view a caller adds to a list or container. Every public
 * field is non-null once an instance exists.
 */
public final class ItemTradeStockQueryDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRecordIcon;

  @NonNull
  public final ImageView ivDropDetail;

  @NonNull
  public final TextView labelEntrustMarket;

  @NonNull
  public final LinearLayout llDetailLayout;

  @NonNull
  public final RelativeLayout rlBeginEntrust;

  @NonNull
  public final RelativeLayout rlDealNo;

  @NonNull
  public final RelativeLayout rlEntrustMarket;

  @NonNull
  public final RelativeLayout rlTradeType;

  @NonNull
  public final TextView tvBeginEntrust;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvDealNo;

  @NonNull
  public final TextView tvEntrustMarket;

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
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor stores the references and checks nothing itself.
   */
  private ItemTradeStockQueryDealBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRecordIcon, @NonNull ImageView ivDropDetail,
      @NonNull TextView labelEntrustMarket, @NonNull LinearLayout llDetailLayout,
      @NonNull RelativeLayout rlBeginEntrust, @NonNull RelativeLayout rlDealNo,
      @NonNull RelativeLayout rlEntrustMarket, @NonNull RelativeLayout rlTradeType,
      @NonNull TextView tvBeginEntrust, @NonNull TextView tvCancelReason,
      @NonNull TextView tvDealNo, @NonNull TextView tvEntrustMarket,
      @NonNull TextView tvEntrustType, @NonNull TextView tvRecordDate, @NonNull TextView tvRecordId,
      @NonNull TextView tvRecordName, @NonNull TextView tvTradePriceName,
      @NonNull TextView tvTradePriceValue, @NonNull TextView tvTradeSumName,
      @NonNull TextView tvTradeSumValue, @NonNull TextView tvTradeTotalMoneyName,
      @NonNull TextView tvTradeTotalMoneyValue, @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.imgRecordIcon = imgRecordIcon;
    this.ivDropDetail = ivDropDetail;
    this.labelEntrustMarket = labelEntrustMarket;
    this.llDetailLayout = llDetailLayout;
    this.rlBeginEntrust = rlBeginEntrust;
    this.rlDealNo = rlDealNo;
    this.rlEntrustMarket = rlEntrustMarket;
    this.rlTradeType = rlTradeType;
    this.tvBeginEntrust = tvBeginEntrust;
    this.tvCancelReason = tvCancelReason;
    this.tvDealNo = tvDealNo;
    this.tvEntrustMarket = tvEntrustMarket;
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
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root's layout_ attributes are not turned into
   * LayoutParams until the caller adds the view to some container.
   */
  @NonNull
  public static ItemTradeStockQueryDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's LayoutParams even when attachToParent is false.
   * If attachToParent is true and parent is null, addView fails with a NullPointerException.
   */
  @NonNull
  public static ItemTradeStockQueryDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the item's own root rather than the
    // parent. Attaching by hand below keeps that true, so bind always gets the item root.
    View root = inflater.inflate(R.layout.item_trade_stock_query_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already built from this layout, such as one an adapter reuses. It searches
   * below rootView for each id and inflates nothing.
   */
  @NonNull
  public static ItemTradeStockQueryDealBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block on the first null skips the return and falls through to
    // the throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.img_record_icon;
      // ViewBindings.findChildViewById returns null, rather than throwing, when no child has the
      // id; the null checks that follow rely on this.
      ImageView imgRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_drop_detail;
      ImageView ivDropDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDetail == null) {
        break missingId;
      }

      id = R.id.label_entrust_market;
      TextView labelEntrustMarket = ViewBindings.findChildViewById(rootView, id);
      if (labelEntrustMarket == null) {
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

      id = R.id.rl_entrust_market;
      RelativeLayout rlEntrustMarket = ViewBindings.findChildViewById(rootView, id);
      if (rlEntrustMarket == null) {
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

      id = R.id.tv_deal_no;
      TextView tvDealNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDealNo == null) {
        break missingId;
      }

      id = R.id.tv_entrust_market;
      TextView tvEntrustMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustMarket == null) {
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

      // Reached only when all 23 lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ItemTradeStockQueryDealBinding((LinearLayout) rootView, imgRecordIcon,
          ivDropDetail, labelEntrustMarket, llDetailLayout, rlBeginEntrust, rlDealNo,
          rlEntrustMarket, rlTradeType, tvBeginEntrust, tvCancelReason, tvDealNo, tvEntrustMarket,
          tvEntrustType, tvRecordDate, tvRecordId, tvRecordName, tvTradePriceName,
          tvTradePriceValue, tvTradeSumName, tvTradeSumValue, tvTradeTotalMoneyName,
          tvTradeTotalMoneyValue, tvTradeType);
    }
    // Example: if only tv_deal_no is absent, the first ten lookups pass and id is left at
    // R.id.tv_deal_no, so its full resource name goes into the message. When several views are
    // absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
