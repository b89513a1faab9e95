/*
 * Binds the hx_wt_transaction_component_fenshi_banner_elder layout, an HXUIRelativeLayout root
 * with five HXUITextViews. It uses the same ids as the banner binding above, minus iv_expand and
 * tv_tip. Both inflate overloads pass the new root to bind, which looks the five text views up in
 * order. It returns an instance only when all five are found, and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionComponentFenshiBannerElderBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView tvLabelLastPrice;

  @NonNull
  public final HXUITextView tvLastPrice;

  @NonNull
  public final HXUITextView tvStockRiseAndFall;

  @NonNull
  public final HXUITextView tvStockRiseAndFallRatio;

  @NonNull
  public final HXUITextView tvStockTag;

  /**
   * Private and reached only from bind once all five lookups have succeeded, so every field is
   * non-null.
   */
  private HxWtTransactionComponentFenshiBannerElderBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tvLabelLastPrice, @NonNull HXUITextView tvLastPrice,
      @NonNull HXUITextView tvStockRiseAndFall, @NonNull HXUITextView tvStockRiseAndFallRatio,
      @NonNull HXUITextView tvStockTag) {
    this.rootView = rootView;
    this.tvLabelLastPrice = tvLabelLastPrice;
    this.tvLastPrice = tvLastPrice;
    this.tvStockRiseAndFall = tvStockRiseAndFall;
    this.tvStockRiseAndFallRatio = tvStockRiseAndFallRatio;
    this.tvStockTag = tvStockTag;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so parent only supplies layout parameters and the returned view
    // stays the new root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_fenshi_banner_elder, parent, false);
    if (attachToParent) {
      // Runs only for a true attachToParent, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerElderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the view that was not found.
    // For example, with tv_stock_rise_and_fall absent, the two ratio and tag lookups never run and
    // the message names tv_stock_rise_and_fall.
    missingId: {
      id = R.id.tv_label_last_price;
      // A view with this id but a type other than HXUITextView throws ClassCastException here
      // instead of breaking out.
      HXUITextView tvLabelLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      HXUITextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_rise_and_fall;
      HXUITextView tvStockRiseAndFall = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRiseAndFall == null) {
        break missingId;
      }

      id = R.id.tv_stock_rise_and_fall_ratio;
      HXUITextView tvStockRiseAndFallRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRiseAndFallRatio == null) {
        break missingId;
      }

      id = R.id.tv_stock_tag;
      HXUITextView tvStockTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTag == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not an HXUIRelativeLayout.
      return new HxWtTransactionComponentFenshiBannerElderBinding((HXUIRelativeLayout) rootView,
          tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag);
    }
    // The message uses the full resource name of the failing id, so only one missing view is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
