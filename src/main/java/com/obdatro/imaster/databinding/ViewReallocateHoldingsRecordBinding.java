/*
 * Turns the view_reallocate_holdings_record layout into a typed holder of its LinearLayout root
 * and eleven descendants. inflate creates the tree and may attach it, then hands the root to bind.
 * bind looks up every child before anything is built, so an instance with only part of its views
 * never exists. The private constructor is called only from bind, and the instance stores nothing
 * beyond these view references.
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

public final class ViewReallocateHoldingsRecordBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStockType;

  @NonNull
  public final LinearLayout llStockArgument;

  @NonNull
  public final LinearLayout reallocateWeightLayout;

  /**
   * Typed ImageView because bind assigns the tv_holdings_internema lookup to an ImageView. A child
   * of another type under that id fails with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public final ImageView tvHoldingsInternema;

  @NonNull
  public final TextView tvStockArgument;

  @NonNull
  public final TextView tvStockMkcode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockPreWeight;

  @NonNull
  public final TextView tvStockPrice;

  @NonNull
  public final TextView tvStockPriceTitle;

  @NonNull
  public final TextView tvStockTargetWeight;

  private ViewReallocateHoldingsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStockType, @NonNull LinearLayout llStockArgument,
      @NonNull LinearLayout reallocateWeightLayout, @NonNull ImageView tvHoldingsInternema,
      @NonNull TextView tvStockArgument, @NonNull TextView tvStockMkcode,
      @NonNull TextView tvStockName, @NonNull TextView tvStockPreWeight,
      @NonNull TextView tvStockPrice, @NonNull TextView tvStockPriceTitle,
      @NonNull TextView tvStockTargetWeight) {
    this.rootView = rootView;
    this.imgStockType = imgStockType;
    this.llStockArgument = llStockArgument;
    this.reallocateWeightLayout = reallocateWeightLayout;
    this.tvHoldingsInternema = tvHoldingsInternema;
    this.tvStockArgument = tvStockArgument;
    this.tvStockMkcode = tvStockMkcode;
    this.tvStockName = tvStockName;
    this.tvStockPreWeight = tvStockPreWeight;
    this.tvStockPrice = tvStockPrice;
    this.tvStockPriceTitle = tvStockPriceTitle;
    this.tvStockTargetWeight = tvStockTargetWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReallocateHoldingsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReallocateHoldingsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than parent; parent,
    // when given, only shapes the layout params here.
    View root = inflater.inflate(R.layout.view_reallocate_holdings_record, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReallocateHoldingsRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order. If several children are missing, only the first is named, e.g.
    // "Missing required view with ID: com.obdatro.imaster:id/img_stock_type".
    missingId: {
      id = R.id.img_stock_type;
      // findChildViewById returns null when no view under rootView has this id, and that null is
      // the only way to reach a break.
      ImageView imgStockType = ViewBindings.findChildViewById(rootView, id);
      if (imgStockType == null) {
        break missingId;
      }

      id = R.id.ll_stock_argument;
      LinearLayout llStockArgument = ViewBindings.findChildViewById(rootView, id);
      if (llStockArgument == null) {
        break missingId;
      }

      id = R.id.reallocate_weight_layout;
      LinearLayout reallocateWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (reallocateWeightLayout == null) {
        break missingId;
      }

      id = R.id.tv_holdings_internema;
      ImageView tvHoldingsInternema = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsInternema == null) {
        break missingId;
      }

      id = R.id.tv_stock_argument;
      TextView tvStockArgument = ViewBindings.findChildViewById(rootView, id);
      if (tvStockArgument == null) {
        break missingId;
      }

      id = R.id.tv_stock_mkcode;
      TextView tvStockMkcode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockMkcode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_pre_weight;
      TextView tvStockPreWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPreWeight == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_title;
      TextView tvStockPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_target_weight;
      TextView tvStockTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTargetWeight == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new ViewReallocateHoldingsRecordBinding((LinearLayout) rootView, imgStockType,
          llStockArgument, reallocateWeightLayout, tvHoldingsInternema, tvStockArgument,
          tvStockMkcode, tvStockName, tvStockPreWeight, tvStockPrice, tvStockPriceTitle,
          tvStockTargetWeight);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
