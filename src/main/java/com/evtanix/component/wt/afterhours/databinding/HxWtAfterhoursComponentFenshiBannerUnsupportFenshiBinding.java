/*
 * Inflates or wraps the layout R.layout.hx_wt_afterhours_component_fenshi_banner_unsupport_fenshi
 * and exposes its HXUIRelativeLayout root plus five HXUITextView children as final fields. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * object only when all five are found; otherwise it throws. The binding keeps only these
 * references, and callers set the text views through its fields after creation.
 */
package com.evtanix.component.wt.afterhours.databinding;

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

/**
 * {@link ViewBinding} implementation for {@code R.layout.hx_wt_afterhours_component_fenshi_banner_unsupport_fenshi}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to HXUIRelativeLayout, so a layout with any
   * other root type fails with ClassCastException.
   */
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
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding(@NonNull HXUIRelativeLayout rootView,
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
  public static HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params,
    // and attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_afterhours_component_fenshi_banner_unsupport_fenshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still names the
    // missing view. For example, if tv_label_last_price is found but tv_last_price is not, id
    // equals R.id.tv_last_price and the message reports that resource name.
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

      return new HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding((HXUIRelativeLayout) rootView,
          tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
