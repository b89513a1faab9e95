/*
 * Binds the hx_wt_transaction_component_fenshi_banner layout, an HXUIRelativeLayout root holding
 * one HXUIImageView and six HXUITextViews. Both inflate overloads hand the new root to bind. bind
 * finds each child by id in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. A returned binding therefore always has all
 * seven fields set.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionComponentFenshiBannerBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivExpand;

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

  @NonNull
  public final HXUITextView tvTip;

  /**
   * Private; bind calls this only after every lookup has returned a view, so no field is null.
   */
  private HxWtTransactionComponentFenshiBannerBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivExpand, @NonNull HXUITextView tvLabelLastPrice,
      @NonNull HXUITextView tvLastPrice, @NonNull HXUITextView tvStockRiseAndFall,
      @NonNull HXUITextView tvStockRiseAndFallRatio, @NonNull HXUITextView tvStockTag,
      @NonNull HXUITextView tvTip) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.tvLabelLastPrice = tvLabelLastPrice;
    this.tvLastPrice = tvLastPrice;
    this.tvStockRiseAndFall = tvStockRiseAndFall;
    this.tvStockRiseAndFallRatio = tvStockRiseAndFallRatio;
    this.tvStockTag = tvStockTag;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so parent only lends layout parameters and the result is always
    // the inflated root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_fenshi_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is written before each lookup, so a break leaves it holding the id that was not found.
    // For example, if iv_expand exists but tv_label_last_price does not, lookups stop there and
    // the message names tv_label_last_price; the later five views are not checked.
    missingId: {
      id = R.id.iv_expand;
      // The result is cast to the declared type, so a view with this id but another type throws
      // ClassCastException rather than breaking out.
      HXUIImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_label_last_price;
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

      // tv_tip is the last lookup; it is the one view besides iv_expand that this layout requires
      // and the elder banner layout does not.
      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not an HXUIRelativeLayout throws ClassCastException on this cast.
      return new HxWtTransactionComponentFenshiBannerBinding((HXUIRelativeLayout) rootView,
          ivExpand, tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio,
          tvStockTag, tvTip);
    }
    // Builds the message from the full resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
