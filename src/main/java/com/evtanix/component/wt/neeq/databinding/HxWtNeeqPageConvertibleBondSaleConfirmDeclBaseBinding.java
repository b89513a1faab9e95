/*
 * Holds the nine views of the hx_wt_neeq_page_convertible_bond_sale_confirm_decl_base layout under
 * an HXUIConsecutiveScrollerLayout root. They are a transaction button and its container, three
 * edit fields, price and quantity step inputs, a holding table and a stock code label. inflate
 * turns the layout into a view tree and calls bind, which resolves each id in turn and returns a
 * holder whose fields are all non-null. A missing id ends binding with a NullPointerException
 * naming that id, so callers get either the full set of views or none.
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
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Fields are final and set once by the private constructor, so a binding never changes which views
 * it refers to.
 */
public final class HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnTransaction;

  @NonNull
  public final HXUIEditText etAppointmentNumber;

  @NonNull
  public final HXUIEditText etOtherSeat;

  @NonNull
  public final HXUIEditText etOtherStockholder;

  @NonNull
  public final HXUILinearLayout llTransaction;

  @NonNull
  public final HXUIStepInputView sivPrice;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXBaseQueryView tableHolding;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockCode;

  private HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding(
      @NonNull final HXUIConsecutiveScrollerLayout rootView,
      @NonNull final HXUIButton btnTransaction, @NonNull final HXUIEditText etAppointmentNumber,
      @NonNull final HXUIEditText etOtherSeat, @NonNull final HXUIEditText etOtherStockholder,
      @NonNull final HXUILinearLayout llTransaction, @NonNull final HXUIStepInputView sivPrice,
      @NonNull final HXUIStepInputView sivQuantity, @NonNull final HXBaseQueryView tableHolding,
      @NonNull final HXUIAutoAdaptContentTextView tvStockCode) {
    this.rootView = rootView;
    this.btnTransaction = btnTransaction;
    this.etAppointmentNumber = etAppointmentNumber;
    this.etOtherSeat = etOtherSeat;
    this.etOtherStockholder = etOtherStockholder;
    this.llTransaction = llTransaction;
    this.sivPrice = sivPrice;
    this.sivQuantity = sivQuantity;
    this.tableHolding = tableHolding;
    this.tvStockCode = tvStockCode;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order from btn_transaction to tv_stock_code, and only the first absent
   * one is reported. For example, if both et_other_seat and siv_price were missing, id would stop
   * at R.id.et_other_seat and siv_price would never be searched for.
   */
  @NonNull
  public static HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding bind(
      @NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_transaction;
      // findChildViewById searches the children of rootView, so each id must sit on a view below
      // the root.
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.et_appointment_number;
      HXUIEditText etAppointmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.et_other_seat;
      HXUIEditText etOtherSeat = ViewBindings.findChildViewById(rootView, id);
      if (etOtherSeat == null) {
        break missingId;
      }

      id = R.id.et_other_stockholder;
      HXUIEditText etOtherStockholder = ViewBindings.findChildViewById(rootView, id);
      if (etOtherStockholder == null) {
        break missingId;
      }

      id = R.id.ll_transaction;
      HXUILinearLayout llTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llTransaction == null) {
        break missingId;
      }

      id = R.id.siv_price;
      HXUIStepInputView sivPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivPrice == null) {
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

      id = R.id.tv_stock_code;
      HXUIAutoAdaptContentTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      // This is reached only after all nine lookups have returned views. The cast requires
      // rootView itself to be an HXUIConsecutiveScrollerLayout.
      return new HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding(
          (HXUIConsecutiveScrollerLayout) rootView, btnTransaction, etAppointmentNumber,
          etOtherSeat, etOtherStockholder, llTransaction, sivPrice, sivQuantity, tableHolding,
          tvStockCode);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondSaleConfirmDeclBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent serves only to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_convertible_bond_sale_confirm_decl_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
