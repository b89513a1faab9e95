/*
 * Maps the hx_wt_ipo_purchase_result_item layout onto typed fields: an image view, an
 * auto-adapting text view and three plain text views under a linear-layout root. Callers obtain an
 * instance from either inflate overload or from bind on an existing view, and all three paths go
 * through bind's lookups. The binding keeps only final references, so reading its fields later
 * does not search the tree again.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseResultItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivResultFlagView;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvResult;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvTip;

  private HxWtIpoPurchaseResultItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivResultFlagView, @NonNull HXUIAutoAdaptContentTextView tvResult,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName,
      @NonNull HXUITextView tvTip) {
    this.rootView = rootView;
    this.ivResultFlagView = ivResultFlagView;
    this.tvResult = tvResult;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets parent shape the root's layout parameters without attaching
   * it; the explicit addView then attaches it when requested, which requires parent to be
   * non-null.
   */
  @NonNull
  public static HxWtIpoPurchaseResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Five lookups run in sequence; each null result breaks out immediately, so later lookups are
    // skipped and id keeps the failing one.
    missingId: {
      id = R.id.iv_result_flag_view;
      HXUIImageView ivResultFlagView = ViewBindings.findChildViewById(rootView, id);
      if (ivResultFlagView == null) {
        break missingId;
      }

      id = R.id.tv_result;
      HXUIAutoAdaptContentTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the root element to be an HXUILinearLayout; otherwise the cast throws
      // ClassCastException.
      return new HxWtIpoPurchaseResultItemBinding((HXUILinearLayout) rootView, ivResultFlagView,
          tvResult, tvStockCode, tvStockName, tvTip);
    }
    // Turns the numeric id into its resource name for the message, so a missing tv_stock_code is
    // reported as a name of the form package:id/tv_stock_code rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
