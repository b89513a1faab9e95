/*
 * Binds the hx_wt_neeq_page_convertible_bond_swap_debt_to_equity layout, whose root is an
 * HXUILinearLayout, to ten typed views. They include a nested HXUIConsecutiveScrollerLayout, a
 * spinner, a key-value view, a quantity step input, a price field, a holding table and a tip
 * label. inflate creates the tree and passes it to bind, which checks each id in a fixed order and
 * builds the holder only when every view is found. The first absent id becomes the subject of a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * The scroller is a child here, cslRoot, and not the root; getRoot returns the enclosing linear
 * layout.
 */
public final class HxWtNeeqPageConvertibleBondSwapDebtToEquityBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUILinearLayout llTransaction;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUISpinnerView spQuality;

  @NonNull
  public final HXBaseQueryView tableHolding;

  /**
   * It is typed as HXUIEditText, so the price is held in an editable field.
   */
  @NonNull
  public final HXUIEditText tvPrice;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockCode;

  @NonNull
  public final HXUITextView tvTip;

  private HxWtNeeqPageConvertibleBondSwapDebtToEquityBinding(
      @NonNull final HXUILinearLayout rootView, @NonNull final HXUIButton btnTransaction,
      @NonNull final HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull final HXUIKeyValueView kvvLimitQuantity,
      @NonNull final HXUILinearLayout llTransaction, @NonNull final HXUIStepInputView sivQuantity,
      @NonNull final HXUISpinnerView spQuality, @NonNull final HXBaseQueryView tableHolding,
      @NonNull final HXUIEditText tvPrice,
      @NonNull final HXUIAutoAdaptContentTextView tvStockCode, @NonNull final HXUITextView tvTip) {
    this.rootView = rootView;
    this.btnTransaction = btnTransaction;
    this.cslRoot = cslRoot;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.llTransaction = llTransaction;
    this.sivQuantity = sivQuantity;
    this.spQuality = spQuality;
    this.tableHolding = tableHolding;
    this.tvPrice = tvPrice;
    this.tvStockCode = tvStockCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be an HXUILinearLayout. The children are looked up beneath it in this
   * order: btn_transaction, csl_root, kvv_limit_quantity, ll_transaction, siv_quantity,
   * sp_quality, table_holding, tv_price, tv_stock_code, tv_tip. If only tv_tip is missing, nine
   * lookups succeed, id ends as R.id.tv_tip, and the message names it.
   */
  @NonNull
  public static HxWtNeeqPageConvertibleBondSwapDebtToEquityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      // csl_root is resolved like any other child of the root, before the views that follow it in
      // the lookup order.
      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.ll_transaction;
      HXUILinearLayout llTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llTransaction == null) {
        break missingId;
      }

      id = R.id.siv_quantity;
      HXUIStepInputView sivQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sivQuantity == null) {
        break missingId;
      }

      id = R.id.sp_quality;
      HXUISpinnerView spQuality = ViewBindings.findChildViewById(rootView, id);
      if (spQuality == null) {
        break missingId;
      }

      id = R.id.table_holding;
      HXBaseQueryView tableHolding = ViewBindings.findChildViewById(rootView, id);
      if (tableHolding == null) {
        break missingId;
      }

      id = R.id.tv_price;
      HXUIEditText tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUIAutoAdaptContentTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order, since several share a type: a
      // swap would bind a view to the wrong field without any compile error.
      return new HxWtNeeqPageConvertibleBondSwapDebtToEquityBinding((HXUILinearLayout) rootView,
          btnTransaction, cslRoot, kvvLimitQuantity, llTransaction, sivQuantity, spQuality,
          tableHolding, tvPrice, tvStockCode, tvTip);
    }
    // This is reached only through a break, so id holds the one lookup that failed and no binding
    // has been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondSwapDebtToEquityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondSwapDebtToEquityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; it is attached below only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_convertible_bond_swap_debt_to_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
