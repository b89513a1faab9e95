/*
 * Wraps one inflated trade-result item layout, holding its root and fourteen child views in final
 * fields so callers reach each child without looking it up again. The inflate methods inflate the
 * layout detached, add it to the given parent only on request, and always finish in bind. bind
 * finds each required child by id in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming that id, so a binding exists only when every child was
 * found. The root passed to bind must be an HXUIRelativeLayout, since bind casts it.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoTradeResultItemBinding implements ViewBinding {
  /**
   * The view given to bind, kept only to be returned by getRoot; every child field comes from a
   * lookup beneath it.
   */
  private final HXUIRelativeLayout rootView;

  public final HXUIImageView ivResultArrow;

  public final HXUILinearLayout llContainer;

  public final HXUIRelativeLayout rlResultContainer;

  public final HXUITextView tvFailReason;

  public final HXUITextView tvResult;

  public final HXUITextView tvStockCodeLabel;

  public final HXUITextView tvStockCodeValue;

  public final HXUITextView tvStockNameLabel;

  public final HXUIFontFitTextView tvStockNameValue;

  public final HXUITextView tvStockNumberLabel;

  public final HXUIFontFitTextView tvStockNumberValue;

  public final HXUITextView tvStockPriceLabel;

  public final HXUIFontFitTextView tvStockPriceValue;

  public final HXUIView vLineRight;

  /**
   * Private, so instances come only from bind, which passes only views it has already found to be
   * non-null.
   */
  private HxWtBseipoTradeResultItemBinding(HXUIRelativeLayout rootView,
      HXUIImageView ivResultArrow, HXUILinearLayout llContainer,
      HXUIRelativeLayout rlResultContainer, HXUITextView tvFailReason, HXUITextView tvResult,
      HXUITextView tvStockCodeLabel, HXUITextView tvStockCodeValue, HXUITextView tvStockNameLabel,
      HXUIFontFitTextView tvStockNameValue, HXUITextView tvStockNumberLabel,
      HXUIFontFitTextView tvStockNumberValue, HXUITextView tvStockPriceLabel,
      HXUIFontFitTextView tvStockPriceValue, HXUIView vLineRight) {
    this.rootView = rootView;
    this.ivResultArrow = ivResultArrow;
    this.llContainer = llContainer;
    this.rlResultContainer = rlResultContainer;
    this.tvFailReason = tvFailReason;
    this.tvResult = tvResult;
    this.tvStockCodeLabel = tvStockCodeLabel;
    this.tvStockCodeValue = tvStockCodeValue;
    this.tvStockNameLabel = tvStockNameLabel;
    this.tvStockNameValue = tvStockNameValue;
    this.tvStockNumberLabel = tvStockNumberLabel;
    this.tvStockNumberValue = tvStockNumberValue;
    this.tvStockPriceLabel = tvStockPriceLabel;
    this.tvStockPriceValue = tvStockPriceValue;
    this.vLineRight = vLineRight;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoTradeResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoTradeResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so the returned view is the layout's own root and not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_trade_result_item, parent, false);
    // A caller asking to attach must supply a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseipoTradeResultItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; the return
    // inside is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.iv_result_arrow;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id; the result is cast to the declared type at this assignment, so a view of another class
      // under this id ends in a ClassCastException.
      HXUIImageView ivResultArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivResultArrow == null) {
        break missingId;
      }

      id = R.id.ll_container;
      HXUILinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_result_container;
      HXUIRelativeLayout rlResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlResultContainer == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      HXUITextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_result;
      HXUITextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_label;
      HXUITextView tvStockCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_value;
      HXUITextView tvStockCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_label;
      HXUITextView tvStockNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_value;
      HXUIFontFitTextView tvStockNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNameValue == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_label;
      HXUITextView tvStockNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_value;
      HXUIFontFitTextView tvStockNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_label;
      HXUITextView tvStockPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_value;
      HXUIFontFitTextView tvStockPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceValue == null) {
        break missingId;
      }

      id = R.id.v_line_right;
      HXUIView vLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vLineRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUIRelativeLayout; the found children go to
      // the constructor in its declared order.
      return new HxWtBseipoTradeResultItemBinding((HXUIRelativeLayout) rootView, ivResultArrow,
          llContainer, rlResultContainer, tvFailReason, tvResult, tvStockCodeLabel,
          tvStockCodeValue, tvStockNameLabel, tvStockNameValue, tvStockNumberLabel,
          tvStockNumberValue, tvStockPriceLabel, tvStockPriceValue, vLineRight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // result text view yields a message ending in id/tv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
