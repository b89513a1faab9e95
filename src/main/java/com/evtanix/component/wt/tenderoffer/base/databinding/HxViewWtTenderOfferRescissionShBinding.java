/*
 * Provides the fourteen views of layout hx_view_wt_tender_offer_rescission_sh through public final
 * fields. The field set matches HxViewWtTenderOfferAdvanceShBinding, but the views come from a
 * different layout resource. inflate attaches that layout to the caller's parent and binds the
 * parent, while bind alone works on any view that already holds the views in its subtree. An
 * instance is created only after every ID lookup succeeds; the first failed lookup ends bind with
 * an exception naming that ID.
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

public final class HxViewWtTenderOfferRescissionShBinding implements ViewBinding {
  /**
   * Set to the argument of bind. After inflate that is the caller's own parent, so getRoot does
   * not return a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final HXUIEditText etAdvanceNumber;

  @NonNull
  public final HXUIEditText etApplyPrice;

  @NonNull
  public final HXUIEditText etOfferCode;

  @NonNull
  public final HXUIView splitLine1;

  @NonNull
  public final HXUIView splitLine2;

  @NonNull
  public final HXUIView splitLine3;

  @NonNull
  public final HXUITextView tvAdvanceNumber;

  @NonNull
  public final HXUITextView tvApplyPrice;

  @NonNull
  public final HXUITextView tvAvailableNumber;

  @NonNull
  public final HXUITextView tvAvailableNumberTitle;

  @NonNull
  public final HXUITextView tvOfferCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUIView viewDivider;

  /**
   * Called only from bind once all lookups have succeeded, so no null reaches these assignments
   * through that path.
   */
  private HxViewWtTenderOfferRescissionShBinding(@NonNull View rootView, @NonNull Button btnOk,
      @NonNull HXUIEditText etAdvanceNumber, @NonNull HXUIEditText etApplyPrice,
      @NonNull HXUIEditText etOfferCode, @NonNull HXUIView splitLine1, @NonNull HXUIView splitLine2,
      @NonNull HXUIView splitLine3, @NonNull HXUITextView tvAdvanceNumber,
      @NonNull HXUITextView tvApplyPrice, @NonNull HXUITextView tvAvailableNumber,
      @NonNull HXUITextView tvAvailableNumberTitle, @NonNull HXUITextView tvOfferCode,
      @NonNull HXUITextView tvStockName, @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etAdvanceNumber = etAdvanceNumber;
    this.etApplyPrice = etApplyPrice;
    this.etOfferCode = etOfferCode;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.splitLine3 = splitLine3;
    this.tvAdvanceNumber = tvAdvanceNumber;
    this.tvApplyPrice = tvApplyPrice;
    this.tvAvailableNumber = tvAvailableNumber;
    this.tvAvailableNumberTitle = tvAvailableNumberTitle;
    this.tvOfferCode = tvOfferCode;
    this.tvStockName = tvStockName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxViewWtTenderOfferRescissionShBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Since @NonNull is only an annotation, this explicit test is what makes a null parent throw
    // NullPointerException("parent") up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root with no attach flag adds the inflated views to parent as children.
    inflater.inflate(R.layout.hx_view_wt_tender_offer_rescission_sh, parent);
    // bind is given parent, so its searches span every child of parent, old or new.
    return bind(parent);
  }

  /**
   * Either returns a fully filled binding or throws; callers never receive null or a partly bound
   * object.
   */
  @NonNull
  public static HxViewWtTenderOfferRescissionShBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from anywhere inside skips the return and falls to the error code, with id still set
    // to the ID just searched for.
    missingId: {
      id = R.id.btn_ok;
      // Searches the subtree below rootView, excluding rootView. The cast to Button happens on
      // assignment, so another view type under btn_ok throws ClassCastException.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_advance_number;
      HXUIEditText etAdvanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAdvanceNumber == null) {
        break missingId;
      }

      id = R.id.et_apply_price;
      HXUIEditText etApplyPrice = ViewBindings.findChildViewById(rootView, id);
      if (etApplyPrice == null) {
        break missingId;
      }

      id = R.id.et_offer_code;
      HXUIEditText etOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (etOfferCode == null) {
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

      id = R.id.tv_apply_price;
      HXUITextView tvApplyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPrice == null) {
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

      id = R.id.tv_offer_code;
      HXUITextView tvOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCode == null) {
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

      return new HxViewWtTenderOfferRescissionShBinding(rootView, btnOk, etAdvanceNumber,
          etApplyPrice, etOfferCode, splitLine1, splitLine2, splitLine3, tvAdvanceNumber,
          tvApplyPrice, tvAvailableNumber, tvAvailableNumberTitle, tvOfferCode, tvStockName,
          viewDivider);
    }
    // The resource name makes the exception message readable instead of a bare integer; for
    // example, it ends in id/et_offer_code when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
