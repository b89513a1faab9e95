/*
 * Binds the hx_wt_neeq_page_convertible_bond_swap_sale layout, whose root is an HXUILinearLayout,
 * to nine typed views. They include a nested HXUIConsecutiveScrollerLayout, a key-value view, a
 * quantity step input, a price field, a holding table, a stock code label and a tip label. inflate
 * builds the view tree and hands it to bind, which resolves the ids one after another and builds
 * the holder only when all are present. The first absent id ends binding with a
 * NullPointerException naming that id.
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
 * The private constructor is called only from bind, so each public field refers to a view found in
 * the bound tree.
 */
public final class HxWtNeeqPageConvertibleBondSwapSaleBinding implements ViewBinding {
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
  public final HXBaseQueryView tableHolding;

  /**
   * It is typed as HXUIEditText, so the price shown here is held in an editable field.
   */
  @NonNull
  public final HXUIEditText tvPrice;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockCode;

  @NonNull
  public final HXUITextView tvTip;

  private HxWtNeeqPageConvertibleBondSwapSaleBinding(
      @NonNull final HXUILinearLayout rootView, @NonNull final HXUIButton btnTransaction,
      @NonNull final HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull final HXUIKeyValueView kvvLimitQuantity,
      @NonNull final HXUILinearLayout llTransaction, @NonNull final HXUIStepInputView sivQuantity,
      @NonNull final HXBaseQueryView tableHolding, @NonNull final HXUIEditText tvPrice,
      @NonNull final HXUIAutoAdaptContentTextView tvStockCode, @NonNull final HXUITextView tvTip) {
    this.rootView = rootView;
    this.btnTransaction = btnTransaction;
    this.cslRoot = cslRoot;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.llTransaction = llTransaction;
    this.sivQuantity = sivQuantity;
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
   * Requires rootView to be an HXUILinearLayout. The lookup order is btn_transaction, csl_root,
   * kvv_limit_quantity, ll_transaction, siv_quantity, table_holding, tv_price, tv_stock_code,
   * tv_tip. For example, if kvv_limit_quantity is absent, the two lookups before it succeed, id
   * stays at R.id.kvv_limit_quantity, and the remaining six ids are never searched.
   */
  @NonNull
  public static HxWtNeeqPageConvertibleBondSwapSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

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

      // This is reached only when all nine views were found. Arguments follow the constructor's
      // parameter order, which matters where types repeat, such as the two HXUILinearLayout
      // values.
      return new HxWtNeeqPageConvertibleBondSwapSaleBinding((HXUILinearLayout) rootView,
          btnTransaction, cslRoot, kvvLimitQuantity, llTransaction, sivQuantity, tableHolding,
          tvPrice, tvStockCode, tvTip);
    }
    // getResourceName maps the failing id to its resource name so the exception message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondSwapSaleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the caller must add the returned root to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondSwapSaleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root rather than the
    // parent; attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_convertible_bond_swap_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
