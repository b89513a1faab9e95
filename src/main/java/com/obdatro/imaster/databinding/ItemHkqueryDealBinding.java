/*
 * Holds typed references to the views of the item_hkquery_deal layout, so a row can be filled
 * without repeated ID lookups. Both inflate overloads create the layout and hand its root to bind.
 * bind looks up each required child by ID, stops at the first one that is absent, and otherwise
 * passes all of them to the private constructor. Because bind is the only way to get an instance,
 * every public field is set and non-null once an object exists. A missing view raises a
 * NullPointerException that names the view's resource, and a root that is not a LinearLayout fails
 * on the cast.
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
 * Immutable once built: every field is final and assigned exactly once, from the views that bind
 * found.
 */
public final class ItemHkqueryDealBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout; it leaves the class only through getRoot.
   */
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
   * Private, so bind is the only caller. bind has already rejected every null lookup, which is
   * what makes the NonNull annotations on the fields hold.
   */
  private ItemHkqueryDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRecordIcon,
      @NonNull ImageView ivDropDetail, @NonNull TextView labelEntrustMarket,
      @NonNull LinearLayout llDetailLayout, @NonNull RelativeLayout rlBeginEntrust,
      @NonNull RelativeLayout rlDealNo, @NonNull RelativeLayout rlEntrustMarket,
      @NonNull RelativeLayout rlTradeType, @NonNull TextView tvBeginEntrust,
      @NonNull TextView tvCancelReason, @NonNull TextView tvDealNo, @NonNull TextView tvEntrustMarket,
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
   * Returns the LinearLayout given to bind, typed narrower than the View the interface promises,
   * so callers can work with it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is no container to build layout parameters from, so the layout_width and
   * layout_height of the root are not applied until something else sets them.
   */
  @NonNull
  public static ItemHkqueryDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ItemHkqueryDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters suited to it, but
    // attachment is always off here; if the view is attached at all, it is attached by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_hkquery_deal, parent, false);
    if (attachToParent) {
      // Adds the root together with the layout parameters the inflater derived from parent, then
      // binding proceeds the same way in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also serves views inflated elsewhere, for example a row view a caller already holds; rootView
   * must be the root of this layout, a LinearLayout.
   */
  @NonNull
  public static ItemHkqueryDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // failed. Example: if img_record_icon is found but iv_drop_detail is not, the second check
    // breaks with id equal to R.id.iv_drop_detail, and the message ends in a name of the form
    // package:id/iv_drop_detail.
    missingId: {
      id = R.id.img_record_icon;
      // Returns null when no view under rootView has this ID. The result type is inferred from the
      // variable, so if a view of another class has this ID, the assignment throws
      // ClassCastException instead of returning null.
      ImageView imgRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordIcon == null) {
        break missingId;
      }

      // The lookups follow the order of the constructor parameters; that order only decides which
      // ID is reported when several are absent.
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

      // Reached only when all twenty-three lookups returned non-null. The cast throws
      // ClassCastException if the root is some other kind of view.
      return new ItemHkqueryDealBinding((LinearLayout) rootView, imgRecordIcon, ivDropDetail,
          labelEntrustMarket, llDetailLayout, rlBeginEntrust, rlDealNo, rlEntrustMarket,
          rlTradeType, tvBeginEntrust, tvCancelReason, tvDealNo, tvEntrustMarket, tvEntrustType,
          tvRecordDate, tvRecordId, tvRecordName, tvTradePriceName, tvTradePriceValue,
          tvTradeSumName, tvTradeSumValue, tvTradeTotalMoneyName, tvTradeTotalMoneyValue,
          tvTradeType);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, and it throws Resources.NotFoundException if rootView's resources
    // do not contain that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant that drops any of these IDs makes bind fail here at once, instead of
    // leaving a field null for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
