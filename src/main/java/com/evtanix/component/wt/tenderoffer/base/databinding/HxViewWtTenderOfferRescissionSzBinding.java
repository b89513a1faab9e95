/*
 * Binds the child views of an inflated layout to typed public fields: one button, three edit
 * fields, six text views and four plain views. Callers can then use these views without looking up
 * ids again. inflate adds the layout's contents under the given parent and then calls bind on that
 * parent, so the parent itself becomes the root of the binding. bind looks up each id in a fixed
 * order and builds the object only when every lookup succeeds; otherwise it throws, naming the
 * first id that was not found.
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

public final class HxViewWtTenderOfferRescissionSzBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when the binding comes from inflate, this is the caller's
   * parent, not a view returned by the inflation.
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
  public final HXUITextView tvAvailableNumber;

  @NonNull
  public final HXUITextView tvAvailableNumberTitle;

  @NonNull
  public final HXUITextView tvBuyerCode;

  @NonNull
  public final HXUITextView tvRescissionNumber;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUIView viewDivider;

  /**
   * Private, so bind is the only way to build an instance, and every field therefore refers to a
   * view that was actually found.
   */
  private HxViewWtTenderOfferRescissionSzBinding(@NonNull View rootView, @NonNull Button btnOk,
      @NonNull HXUIEditText etAdvanceNumber, @NonNull HXUIEditText etBuyerCode,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIView splitLine1, @NonNull HXUIView splitLine2,
      @NonNull HXUIView splitLine3, @NonNull HXUITextView tvAvailableNumber,
      @NonNull HXUITextView tvAvailableNumberTitle, @NonNull HXUITextView tvBuyerCode,
      @NonNull HXUITextView tvRescissionNumber, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName, @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etAdvanceNumber = etAdvanceNumber;
    this.etBuyerCode = etBuyerCode;
    this.etStockCode = etStockCode;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.splitLine3 = splitLine3;
    this.tvAvailableNumber = tvAvailableNumber;
    this.tvAvailableNumberTitle = tvAvailableNumberTitle;
    this.tvBuyerCode = tvBuyerCode;
    this.tvRescissionNumber = tvRescissionNumber;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The local id is set before every lookup, so when a lookup returns null and control breaks out
   * of the labelled block, id still names the missing view. For example, if tv_buyer_code is
   * absent, the first nine lookups succeed, id is left at R.id.tv_buyer_code, and that name goes
   * into the exception message.
   */
  @NonNull
  public static HxViewWtTenderOfferRescissionSzBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_advance_number;
      HXUIEditText etAdvanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAdvanceNumber == null) {
        break missingId;
      }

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

      id = R.id.tv_rescission_number;
      HXUITextView tvRescissionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRescissionNumber == null) {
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

      return new HxViewWtTenderOfferRescissionSzBinding(rootView, btnOk, etAdvanceNumber,
          etBuyerCode, etStockCode, splitLine1, splitLine2, splitLine3, tvAvailableNumber,
          tvAvailableNumberTitle, tvBuyerCode, tvRescissionNumber, tvStockCode, tvStockName,
          viewDivider);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no attachToParent flag, because the two-argument LayoutInflater.inflate attaches the
   * inflated content to a non-null parent. Its return value is ignored because bind searches
   * parent directly.
   */
  @NonNull
  public static HxViewWtTenderOfferRescissionSzBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because the inflated content can only be reached through parent; without
    // one, bind would have no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hx_view_wt_tender_offer_rescission_sz, parent);
    return bind(parent);
  }
}
