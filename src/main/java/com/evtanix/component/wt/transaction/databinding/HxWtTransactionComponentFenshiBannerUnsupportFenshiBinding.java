/*
 * Turns the banner layout into one object that holds typed references to its relative-layout root
 * and five text views. inflate builds the tree from the layout resource and passes it to bind, and
 * bind can also be called alone on a tree built elsewhere. bind either returns a binding with
 * every field set or throws, so callers never receive a partly filled object.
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

public final class HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding implements ViewBinding {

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

  private HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding(
      @NonNull HXUIRelativeLayout rootView, @NonNull HXUITextView tvLabelLastPrice,
      @NonNull HXUITextView tvLastPrice, @NonNull HXUITextView tvStockRiseAndFall,
      @NonNull HXUITextView tvStockRiseAndFallRatio, @NonNull HXUITextView tvStockTag) {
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
  public static HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout params for the root.
    // Attaching happens separately below, because inflating with attach set to true would return
    // the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_fenshi_banner_unsupport_fenshi, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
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

      // This line is reached only after all five lookups succeed. The cast needs the tree's root
      // to be an HXUIRelativeLayout, and any other root type fails here with ClassCastException.
      return new HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding((HXUIRelativeLayout) rootView,
          tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, if tv_last_price and tv_stock_tag are both absent, the message names tv_last_price,
    // because it is checked first and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
