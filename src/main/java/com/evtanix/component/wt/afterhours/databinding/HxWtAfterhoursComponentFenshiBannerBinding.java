/*
 * Binds the fenshi banner layout, a relative-layout root holding an expand icon plus text views
 * for the last-price label and value, the rise-and-fall amount and ratio, a stock tag and a tip.
 * Callers either inflate it, optionally attaching it to a parent, or pass an existing view to
 * bind. bind resolves the seven children by id in field order. The instance is built only after
 * every lookup succeeds; the first absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package com.evtanix.component.wt.afterhours.databinding;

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

public final class HxWtAfterhoursComponentFenshiBannerBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  /**
   * ivExpand is the only image view here, and it and tvTip are the two children the elder banner
   * binding does not have.
   */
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
   * Called only from bind once all seven children are found, so every public field is non-null.
   */
  private HxWtAfterhoursComponentFenshiBannerBinding(@NonNull HXUIRelativeLayout rootView,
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
  public static HxWtAfterhoursComponentFenshiBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAfterhoursComponentFenshiBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate the root's layout params;
    // attaching happens only in the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_afterhours_component_fenshi_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAfterhoursComponentFenshiBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Seven lookups run in order: if the first six succeed and tv_tip is missing, id is
    // R.id.tv_tip at the break and only that name is reported, while the six views already found
    // are dropped.
    missingId: {
      id = R.id.iv_expand;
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

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be an HXUIRelativeLayout; another root type
      // throws ClassCastException instead of the missing-id error.
      return new HxWtAfterhoursComponentFenshiBannerBinding((HXUIRelativeLayout) rootView, ivExpand,
          tvLabelLastPrice, tvLastPrice, tvStockRiseAndFall, tvStockRiseAndFallRatio, tvStockTag,
          tvTip);
    }
    // getResourceName gives the package:type/entry name of the failed id for the message, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
