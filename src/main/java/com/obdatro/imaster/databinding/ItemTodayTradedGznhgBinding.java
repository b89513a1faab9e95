/*
 * Binds a list-item layout with a LinearLayout root and 12 required child views, holding a typed
 * reference to each. Either inflate overload inflates the layout and hands the root to bind, which
 * looks up every child in a fixed order. If all are found, it builds the binding through the
 * private constructor; if not, it throws naming the first missing ID. The fields never change
 * after construction, and getRoot gives back the root.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemTodayTradedGznhgBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRecordIcon;

  @NonNull
  public final TextView tvEntrustType;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  /**
   * tvStockCostDay is the one view here that ItemTodayTradedBinding does not have, and that
   * binding has views this one lacks, so the two are not interchangeable.
   */
  @NonNull
  public final TextView tvStockCostDay;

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

  /**
   * Only bind calls this, after confirming that every view is non-null.
   */
  private ItemTodayTradedGznhgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRecordIcon, @NonNull TextView tvEntrustType,
      @NonNull TextView tvRecordDate, @NonNull TextView tvRecordId, @NonNull TextView tvRecordName,
      @NonNull TextView tvStockCostDay, @NonNull TextView tvTradePriceName,
      @NonNull TextView tvTradePriceValue, @NonNull TextView tvTradeSumName,
      @NonNull TextView tvTradeSumValue, @NonNull TextView tvTradeTotalMoneyName,
      @NonNull TextView tvTradeTotalMoneyValue) {
    this.rootView = rootView;
    this.imgRecordIcon = imgRecordIcon;
    this.tvEntrustType = tvEntrustType;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
    this.tvStockCostDay = tvStockCostDay;
    this.tvTradePriceName = tvTradePriceName;
    this.tvTradePriceValue = tvTradePriceValue;
    this.tvTradeSumName = tvTradeSumName;
    this.tvTradeSumValue = tvTradeSumValue;
    this.tvTradeTotalMoneyName = tvTradeTotalMoneyName;
    this.tvTradeTotalMoneyValue = tvTradeTotalMoneyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayTradedGznhgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params are built for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayTradedGznhgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is always done
    // separately below.
    View root = inflater.inflate(R.layout.item_today_traded_gznhg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  /**
   * Checks 12 IDs in order; the first absent one stops the search and is the only one named in the
   * error.
   */
  @NonNull
  public static ItemTodayTradedGznhgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw at the end.
    missingId: {
      id = R.id.img_record_icon;
      ImageView imgRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordIcon == null) {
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

      // For example, a layout without tv_stock_cost_day passes the first five lookups, then breaks
      // with id set to R.id.tv_stock_cost_day, and the remaining six lookups never run.
      id = R.id.tv_stock_cost_day;
      TextView tvStockCostDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCostDay == null) {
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

      // The cast requires a LinearLayout root and is reached only when all 12 views were found.
      return new ItemTodayTradedGznhgBinding((LinearLayout) rootView, imgRecordIcon, tvEntrustType,
          tvRecordDate, tvRecordId, tvRecordName, tvStockCostDay, tvTradePriceName,
          tvTradePriceValue, tvTradeSumName, tvTradeSumValue, tvTradeTotalMoneyName,
          tvTradeTotalMoneyValue);
    }
    // id is the ID of the lookup that failed; getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
