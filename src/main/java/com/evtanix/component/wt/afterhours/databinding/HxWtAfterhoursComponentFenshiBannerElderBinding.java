/*
 * Binds the elder fenshi banner layout, a relative-layout root with five text views for the
 * last-price label and value, the rise-and-fall amount and ratio, and a stock tag. Unlike the
 * fenshi banner binding it has no expand icon and no tip view. The two classes share no type
 * beyond ViewBinding, so each must be used through its own fields. inflate builds the view tree
 * and hands it to bind, which looks up each child by id in order and constructs the binding only
 * when all five are present.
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

public final class HxWtAfterhoursComponentFenshiBannerElderBinding implements ViewBinding {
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
   * Only bind calls this, after all five lookups returned non-null, so the fields never hold null.
   */
  private HxWtAfterhoursComponentFenshiBannerElderBinding(@NonNull HXUIRelativeLayout rootView,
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
  public static HxWtAfterhoursComponentFenshiBannerElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAfterhoursComponentFenshiBannerElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_afterhours_component_fenshi_banner_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAfterhoursComponentFenshiBannerElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow field order; if tv_last_price is absent, the break fires with id set to
    // R.id.tv_last_price and the three later ids are never checked, so the error names only that
    // view.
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

      // The cast expects an HXUIRelativeLayout root; any other root type fails here rather than in
      // the missing-id path.
      return new HxWtAfterhoursComponentFenshiBannerElderBinding((HXUIRelativeLayout) rootView,
          tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag);
    }
    // getResourceName turns the failed id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
