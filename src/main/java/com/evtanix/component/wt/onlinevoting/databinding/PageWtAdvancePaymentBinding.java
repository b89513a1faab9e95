/*
 * Binds the page_wt_advance_payment layout, exposing a submit button, an edit text and five text
 * views under a constraint-layout root. inflate creates the view without attaching it, adds it to
 * the parent on request and then calls bind. bind looks up all seven children by ID in a fixed
 * order and throws on the first one missing. The public fields are final and set to found views
 * once construction succeeds, so callers can use them directly.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtAdvancePaymentBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnSubmitAdvancePayment;

  @NonNull
  public final HXUIEditText etAdvancePayment;

  @NonNull
  public final HXUITextView tvAdvancePayment;

  @NonNull
  public final HXUITextView tvAdvancePaymentUnit;

  @NonNull
  public final HXUITextView tvReferenceAmount;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockCodeAndName;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private PageWtAdvancePaymentBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnSubmitAdvancePayment, @NonNull HXUIEditText etAdvancePayment,
      @NonNull HXUITextView tvAdvancePayment, @NonNull HXUITextView tvAdvancePaymentUnit,
      @NonNull HXUITextView tvReferenceAmount, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockCodeAndName) {
    this.rootView = rootView;
    this.btnSubmitAdvancePayment = btnSubmitAdvancePayment;
    this.etAdvancePayment = etAdvancePayment;
    this.tvAdvancePayment = tvAdvancePayment;
    this.tvAdvancePaymentUnit = tvAdvancePaymentUnit;
    this.tvReferenceAmount = tvReferenceAmount;
    this.tvStockCode = tvStockCode;
    this.tvStockCodeAndName = tvStockCodeAndName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtAdvancePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is controlled by attachToParent below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.page_wt_advance_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtAdvancePaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and falls through to the exception, with id holding
    // the last ID assigned, the one whose lookup returned null. If btn_submit_advance_payment is
    // present but et_advance_payment is absent, id equals R.id.et_advance_payment when the throw
    // happens.
    missingId: {
      id = R.id.btn_submit_advance_payment;
      HXUIButton btnSubmitAdvancePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAdvancePayment == null) {
        break missingId;
      }

      id = R.id.et_advance_payment;
      HXUIEditText etAdvancePayment = ViewBindings.findChildViewById(rootView, id);
      if (etAdvancePayment == null) {
        break missingId;
      }

      id = R.id.tv_advance_payment;
      HXUITextView tvAdvancePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancePayment == null) {
        break missingId;
      }

      id = R.id.tv_advance_payment_unit;
      HXUITextView tvAdvancePaymentUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancePaymentUnit == null) {
        break missingId;
      }

      id = R.id.tv_reference_amount;
      HXUITextView tvReferenceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceAmount == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_and_name;
      HXUITextView tvStockCodeAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCodeAndName == null) {
        break missingId;
      }

      // The root must be an HXUIConstraintLayout, or this cast throws ClassCastException.
      return new PageWtAdvancePaymentBinding((HXUIConstraintLayout) rootView,
          btnSubmitAdvancePayment, etAdvancePayment, tvAdvancePayment, tvAdvancePaymentUnit,
          tvReferenceAmount, tvStockCode, tvStockCodeAndName);
    }
    // The exception message names the missing child by its resource name rather than its numeric
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
