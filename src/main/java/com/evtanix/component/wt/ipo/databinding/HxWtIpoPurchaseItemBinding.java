/*
 * Inflates hx_wt_ipo_purchase_item and exposes fifteen of its child views, plus its
 * HXUIRelativeLayout root, as final fields. inflate always inflates the view detached, optionally
 * adds the root to a parent, and hands the view to bind. bind looks the views up one by one in a
 * fixed order, and the first ID not found stops the search and is reported in a
 * NullPointerException. So a binding object exists only when every field is non-null, and callers
 * then read the fields directly; the class holds no other state.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class HxWtIpoPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIRelativeLayout debtInfoLayout;

  @NonNull
  public final HXUIRelativeLayout editLayout;

  @NonNull
  public final HXUIImageView imgSelectStatus;

  @NonNull
  public final HXUILinearLayout priceLayout;

  @NonNull
  public final HXUILinearLayout shareholderJumpLayout;

  /**
   * findChildViewById returns a generic View subtype, so a layout element under step_input_view
   * that is not an HXUIStepInputView fails with ClassCastException at the assignment in bind, not
   * with the missing-view error.
   */
  @NonNull
  public final HXUIStepInputView stepInputView;

  @NonNull
  public final HXUIRelativeLayout stockInfoLayout;

  @NonNull
  public final HXUILinearLayout stockLayout;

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
   * Typed HXUIFontFitTextView here, while HxWtIpoPurchaseItemElderBinding types the same
   * tv_stock_price ID as a plain HXUITextView.
   */
  @NonNull
  public final HXUIFontFitTextView tvStockPrice;

  /**
   * bind is the only caller and passes the views in this parameter order. Adding a view means
   * changing both this signature and the call in bind.
   */
  private HxWtIpoPurchaseItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIRelativeLayout debtInfoLayout, @NonNull HXUIRelativeLayout editLayout,
      @NonNull HXUIImageView imgSelectStatus, @NonNull HXUILinearLayout priceLayout,
      @NonNull HXUILinearLayout shareholderJumpLayout, @NonNull HXUIStepInputView stepInputView,
      @NonNull HXUIRelativeLayout stockInfoLayout, @NonNull HXUILinearLayout stockLayout,
      @NonNull HXUITextView tvDebtName, @NonNull HXUITextView tvDebtTip,
      @NonNull HXUIFontFitTextView tvPurchaseLimit, @NonNull HXUIFontFitTextView tvStockCode,
      @NonNull HXUITextView tvStockFlag, @NonNull HXUIFontFitTextView tvStockName,
      @NonNull HXUIFontFitTextView tvStockPrice) {
    this.rootView = rootView;
    this.debtInfoLayout = debtInfoLayout;
    this.editLayout = editLayout;
    this.imgSelectStatus = imgSelectStatus;
    this.priceLayout = priceLayout;
    this.shareholderJumpLayout = shareholderJumpLayout;
    this.stepInputView = stepInputView;
    this.stockInfoLayout = stockInfoLayout;
    this.stockLayout = stockLayout;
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
  public static HxWtIpoPurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams, so
    // the caller must attach and size the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout's own root, which bind casts.
    // With true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      // The lookup order follows the constructor's parameters. If several views are absent, only
      // the first one in this order is named.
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
      HXUILinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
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
      HXUIFontFitTextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout's root
      // element to be an HXUIRelativeLayout or a subclass of it.
      return new HxWtIpoPurchaseItemBinding((HXUIRelativeLayout) rootView, debtInfoLayout,
          editLayout, imgSelectStatus, priceLayout, shareholderJumpLayout, stepInputView,
          stockInfoLayout, stockLayout, tvDebtName, tvDebtTip, tvPurchaseLimit, tvStockCode,
          tvStockFlag, tvStockName, tvStockPrice);
    }
    // Only a break lands here, and id holds the ID that was tried last. For example, if
    // stock_layout is missing, the seven earlier lookups passed and the message names
    // stock_layout's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
