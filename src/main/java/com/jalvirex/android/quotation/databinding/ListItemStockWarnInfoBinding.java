/*
 * Binds the list_item_stock_warn_info layout, a LinearLayout root holding a LinearLayout content
 * area and six TextViews, to typed final fields. inflate creates the tree and passes it to bind,
 * which looks up the seven ids in a fixed sequence. Any absent id ends the sequence and becomes a
 * NullPointerException naming it. Otherwise the root is cast and the binding is built.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ListItemStockWarnInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested LinearLayout found by id beneath the root, so it is a different view from the
   * one getRoot() returns.
   */
  @NonNull
  public final LinearLayout llInfoContent;

  @NonNull
  public final TextView tvGoBuy;

  @NonNull
  public final TextView tvGoMarket;

  @NonNull
  public final TextView tvGoSell;

  @NonNull
  public final TextView tvWarnDate;

  @NonNull
  public final TextView tvWarnInfo;

  @NonNull
  public final TextView tvWarnTitle;

  private ListItemStockWarnInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInfoContent, @NonNull TextView tvGoBuy, @NonNull TextView tvGoMarket,
      @NonNull TextView tvGoSell, @NonNull TextView tvWarnDate, @NonNull TextView tvWarnInfo,
      @NonNull TextView tvWarnTitle) {
    this.rootView = rootView;
    this.llInfoContent = llInfoContent;
    this.tvGoBuy = tvGoBuy;
    this.tvGoMarket = tvGoMarket;
    this.tvGoSell = tvGoSell;
    this.tvWarnDate = tvWarnDate;
    this.tvWarnInfo = tvWarnInfo;
    this.tvWarnTitle = tvWarnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStockWarnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStockWarnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attachToRoot false the inflater returns this
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.list_item_stock_warn_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStockWarnInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // ll_info_content is looked up before the TextViews, so a layout missing it reports that id
      // even if TextViews are missing too.
      id = R.id.ll_info_content;
      LinearLayout llInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.tv_go_market;
      TextView tvGoMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMarket == null) {
        break missingId;
      }

      id = R.id.tv_go_sell;
      TextView tvGoSell = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSell == null) {
        break missingId;
      }

      id = R.id.tv_warn_date;
      TextView tvWarnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnDate == null) {
        break missingId;
      }

      id = R.id.tv_warn_info;
      TextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      id = R.id.tv_warn_title;
      TextView tvWarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnTitle == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded; the LinearLayout cast is the
      // final check.
      return new ListItemStockWarnInfoBinding((LinearLayout) rootView, llInfoContent, tvGoBuy,
          tvGoMarket, tvGoSell, tvWarnDate, tvWarnInfo, tvWarnTitle);
    }
    // getResourceName expands the stored int into its full name, for example one ending in
    // :id/tv_warn_date when that lookup broke out, which gives a readable message instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
