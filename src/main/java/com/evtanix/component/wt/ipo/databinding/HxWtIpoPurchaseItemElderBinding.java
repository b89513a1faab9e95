/*
 * Inflates hx_wt_ipo_purchase_item_elder and exposes seventeen child views together with its
 * HXUIRelativeLayout root. It carries the same IDs as HxWtIpoPurchaseItemBinding plus
 * stock_price_label and stock_top_group. It also types two shared IDs differently: price_layout as
 * an HXUIRelativeLayout and tv_stock_price as an HXUITextView. The flow matches the other
 * bindings. inflate inflates the view detached and may add it to a parent, and bind checks each ID
 * in order. bind then either returns a fully populated binding or throws a NullPointerException
 * naming the first missing ID.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIRelativeLayout debtInfoLayout;

  @NonNull
  public final HXUIRelativeLayout editLayout;

  @NonNull
  public final HXUIImageView imgSelectStatus;

  /**
   * Typed HXUIRelativeLayout, unlike the HXUILinearLayout in HxWtIpoPurchaseItemBinding. The
   * element under price_layout in this layout must match, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final HXUIRelativeLayout priceLayout;

  @NonNull
  public final HXUILinearLayout shareholderJumpLayout;

  @NonNull
  public final HXUIStepInputView stepInputView;

  @NonNull
  public final HXUIRelativeLayout stockInfoLayout;

  @NonNull
  public final HXUILinearLayout stockLayout;

  @NonNull
  public final HXUITextView stockPriceLabel;

  /**
   * A framework LinearLayout rather than one of the HXUI widgets, so only the android.widget API
   * is available through this field.
   */
  @NonNull
  public final LinearLayout stockTopGroup;

  @NonNull
  public final HXUITextView tvDebtName;

  @NonNull
  public final HXUITextView tvDebtTip;

  @NonNull
  public final HXUIFontFitTextView tvPurchaseLimit;

  @NonNull
  public final HXUIFontFitTextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockFlag;

  @NonNull
  public final HXUIFontFitTextView tvStockName;

  /**
   * A plain HXUITextView here, whereas the other item binding uses HXUIFontFitTextView for the
   * same ID, so code shared between the two layouts can rely only on the common TextView type.
   */
  @NonNull
  public final HXUITextView tvStockPrice;

  /**
   * Eighteen parameters with the root first. bind passes them in exactly this order, so any change
   * here must be mirrored in the call in bind.
   */
  private HxWtIpoPurchaseItemElderBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIRelativeLayout debtInfoLayout, @NonNull HXUIRelativeLayout editLayout,
      @NonNull HXUIImageView imgSelectStatus, @NonNull HXUIRelativeLayout priceLayout,
      @NonNull HXUILinearLayout shareholderJumpLayout, @NonNull HXUIStepInputView stepInputView,
      @NonNull HXUIRelativeLayout stockInfoLayout, @NonNull HXUILinearLayout stockLayout,
      @NonNull HXUITextView stockPriceLabel, @NonNull LinearLayout stockTopGroup,
      @NonNull HXUITextView tvDebtName, @NonNull HXUITextView tvDebtTip,
      @NonNull HXUIFontFitTextView tvPurchaseLimit, @NonNull HXUIFontFitTextView tvStockCode,
      @NonNull HXUITextView tvStockFlag, @NonNull HXUIFontFitTextView tvStockName,
      @NonNull HXUITextView tvStockPrice) {
    this.rootView = rootView;
    this.debtInfoLayout = debtInfoLayout;
    this.editLayout = editLayout;
    this.imgSelectStatus = imgSelectStatus;
    this.priceLayout = priceLayout;
    this.shareholderJumpLayout = shareholderJumpLayout;
    this.stepInputView = stepInputView;
    this.stockInfoLayout = stockInfoLayout;
    this.stockLayout = stockLayout;
    this.stockPriceLabel = stockPriceLabel;
    this.stockTopGroup = stockTopGroup;
    this.tvDebtName = tvDebtName;
    this.tvDebtTip = tvDebtTip;
    this.tvPurchaseLimit = tvPurchaseLimit;
    this.tvStockCode = tvStockCode;
    this.tvStockFlag = tvStockFlag;
    this.tvStockName = tvStockName;
    this.tvStockPrice = tvStockPrice;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseItemElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseItemElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root, which bind needs to
    // cast. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_item_elder, parent, false);
    // Passing attachToParent as true together with a null parent makes this addView throw, so a
    // caller asking for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseItemElderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.debt_info_layout;
      HXUIRelativeLayout debtInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (debtInfoLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      HXUIRelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.img_select_status;
      HXUIImageView imgSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectStatus == null) {
        break missingId;
      }

      id = R.id.price_layout;
      HXUIRelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.shareholder_jump_layout;
      HXUILinearLayout shareholderJumpLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareholderJumpLayout == null) {
        break missingId;
      }

      id = R.id.step_input_view;
      HXUIStepInputView stepInputView = ViewBindings.findChildViewById(rootView, id);
      if (stepInputView == null) {
        break missingId;
      }

      id = R.id.stock_info_layout;
      HXUIRelativeLayout stockInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockInfoLayout == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      HXUILinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      // These are the two lookups absent from HxWtIpoPurchaseItemBinding. A layout lacking either
      // view fails here even if every shared ID is present.
      id = R.id.stock_price_label;
      HXUITextView stockPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceLabel == null) {
        break missingId;
      }

      id = R.id.stock_top_group;
      LinearLayout stockTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (stockTopGroup == null) {
        break missingId;
      }

      id = R.id.tv_debt_name;
      HXUITextView tvDebtName = ViewBindings.findChildViewById(rootView, id);
      if (tvDebtName == null) {
        break missingId;
      }

      id = R.id.tv_debt_tip;
      HXUITextView tvDebtTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDebtTip == null) {
        break missingId;
      }

      id = R.id.tv_purchase_limit;
      HXUIFontFitTextView tvPurchaseLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseLimit == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUIFontFitTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_flag;
      HXUITextView tvStockFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStockFlag == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUIFontFitTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      HXUITextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUIRelativeLayout,
      // which is a different failure from the missing-view exception below.
      return new HxWtIpoPurchaseItemElderBinding((HXUIRelativeLayout) rootView, debtInfoLayout,
          editLayout, imgSelectStatus, priceLayout, shareholderJumpLayout, stepInputView,
          stockInfoLayout, stockLayout, stockPriceLabel, stockTopGroup, tvDebtName, tvDebtTip,
          tvPurchaseLimit, tvStockCode, tvStockFlag, tvStockName, tvStockPrice);
    }
    // id still holds the ID whose lookup returned null. For example, if stock_top_group is
    // missing, ten lookups ran, nine passed, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
