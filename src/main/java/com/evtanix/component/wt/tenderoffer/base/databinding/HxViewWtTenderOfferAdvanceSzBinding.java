/*
 * Binds layout hx_view_wt_tender_offer_advance_sz to a fixed set of fourteen views, among them
 * edit fields and labels for buyer code and stock code. Callers either use inflate, which adds the
 * layout's views to a parent they supply and then binds that parent, or call bind directly on a
 * view whose subtree already has the views. bind resolves the IDs one at a time; the first that
 * cannot be found aborts with an exception, so no instance ever has a null field.
 */
package com.evtanix.component.wt.tenderoffer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxViewWtTenderOfferAdvanceSzBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. getRoot returns it unchanged, so after inflate the root is
   * the parent passed in, not a separate layout view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final HXUIEditText etAdvanceNumber;

  @NonNull
  public final HXUIEditText etBuyerCode;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIView splitLine1;

  @NonNull
  public final HXUIView splitLine2;

  @NonNull
  public final HXUIView splitLine3;

  @NonNull
  public final HXUITextView tvAdvanceNumber;

  @NonNull
  public final HXUITextView tvAvailableNumber;

  @NonNull
  public final HXUITextView tvAvailableNumberTitle;

  @NonNull
  public final HXUITextView tvBuyerCode;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUIView viewDivider;

  private HxViewWtTenderOfferAdvanceSzBinding(@NonNull View rootView, @NonNull Button btnOk,
      @NonNull HXUIEditText etAdvanceNumber, @NonNull HXUIEditText etBuyerCode,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIView splitLine1, @NonNull HXUIView splitLine2,
      @NonNull HXUIView splitLine3, @NonNull HXUITextView tvAdvanceNumber,
      @NonNull HXUITextView tvAvailableNumber, @NonNull HXUITextView tvAvailableNumberTitle,
      @NonNull HXUITextView tvBuyerCode, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName, @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etAdvanceNumber = etAdvanceNumber;
    this.etBuyerCode = etBuyerCode;
    this.etStockCode = etStockCode;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.splitLine3 = splitLine3;
    this.tvAdvanceNumber = tvAdvanceNumber;
    this.tvAvailableNumber = tvAvailableNumber;
    this.tvAvailableNumberTitle = tvAvailableNumberTitle;
    this.tvBuyerCode = tvBuyerCode;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxViewWtTenderOfferAdvanceSzBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent at run time despite the annotation, throwing
    // NullPointerException with the text "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null root attaches the inflated views to parent directly; the return
    // value is dropped because bind works from parent.
    inflater.inflate(R.layout.hx_view_wt_tender_offer_advance_sz, parent);
    // The lookups then cover all of parent's children, both the ones just added and any it held
    // before.
    return bind(parent);
  }

  @NonNull
  public static HxViewWtTenderOfferAdvanceSzBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the failing ID; success leaves only by returning.
    missingId: {
      id = R.id.btn_ok;
      // Searches only below rootView, never rootView itself. The generic result is cast to Button
      // when assigned, so a different view class under this ID raises ClassCastException.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_advance_number;
      HXUIEditText etAdvanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAdvanceNumber == null) {
        break missingId;
      }

      // Lookup order decides which ID the exception reports: if both et_buyer_code and
      // et_stock_code are absent, only et_buyer_code is named, because the search stops here
      // first.
      id = R.id.et_buyer_code;
      HXUIEditText etBuyerCode = ViewBindings.findChildViewById(rootView, id);
      if (etBuyerCode == null) {
        break missingId;
      }

      id = R.id.et_stock_code;
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      HXUIView splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      HXUIView splitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine2 == null) {
        break missingId;
      }

      id = R.id.split_line_3;
      HXUIView splitLine3 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine3 == null) {
        break missingId;
      }

      id = R.id.tv_advance_number;
      HXUITextView tvAdvanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceNumber == null) {
        break missingId;
      }

      id = R.id.tv_available_number;
      HXUITextView tvAvailableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNumber == null) {
        break missingId;
      }

      id = R.id.tv_available_number_title;
      HXUITextView tvAvailableNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_buyer_code;
      HXUITextView tvBuyerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerCode == null) {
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

      id = R.id.view_divider;
      HXUIView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new HxViewWtTenderOfferAdvanceSzBinding(rootView, btnOk, etAdvanceNumber, etBuyerCode,
          etStockCode, splitLine1, splitLine2, splitLine3, tvAdvanceNumber, tvAvailableNumber,
          tvAvailableNumberTitle, tvBuyerCode, tvStockCode, tvStockName, viewDivider);
    }
    // Converts the numeric ID into its full package:type/name resource name for the message, for
    // example ending in id/view_divider when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
