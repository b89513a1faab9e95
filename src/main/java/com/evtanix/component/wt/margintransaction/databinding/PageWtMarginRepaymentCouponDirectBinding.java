/*
 * Gives typed access to the views of the margin repayment coupon page, so callers can use them
 * without repeated lookups. Callers either call inflate, which inflates the layout and hands its
 * root to bind, or call bind on a view tree inflated elsewhere. bind looks up thirty-one child
 * views in a fixed order and builds the object only when all of them are found, so every public
 * field is non-null once an instance exists. If any lookup fails, it throws with the resource name
 * of the first missing ID instead of returning a partial binding.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.margintransaction.base.widget.HXUIMarginStockNameView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * All fields are final and set once in the private constructor, so an instance always points at
 * the same views for its whole life.
 */
public final class PageWtMarginRepaymentCouponDirectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to this type, so a
   * layout with any other top-level class fails with ClassCastException.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnRepay;

  @NonNull
  public final HXUIConstraintLayout clContractLayout;

  @NonNull
  public final HXUIConstraintLayout clRepaymentMethodLayout;

  @NonNull
  public final HXUIMarginStockNameView componentStockCode;

  @NonNull
  public final HXUIEditText etRepayAmount;

  @NonNull
  public final ImageView ivRepaymentMethod;

  @NonNull
  public final HXUICheckBox jsCheck;

  @NonNull
  public final HXUILinearLayout llJsCheck;

  @NonNull
  public final HXUILinearLayout llStockInfoLayout;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRelativeLayout rlAvailableAmount;

  @NonNull
  public final HXUIRelativeLayout rlContentStock;

  @NonNull
  public final HXUIRelativeLayout rlLiabilityNumber;

  @NonNull
  public final HXUIRelativeLayout rlPayTicket;

  @NonNull
  public final HXUITextView tvAvailableAmount;

  @NonNull
  public final HXUITextView tvAvailableAmountTitle;

  @NonNull
  public final HXUITextView tvCanRepayAmount;

  @NonNull
  public final HXUIFontFitTextView tvContract;

  @NonNull
  public final HXUITextView tvContractTip;

  @NonNull
  public final HXUITextView tvLiabilityNumber;

  @NonNull
  public final HXUITextView tvLiabilityNumberTitle;

  /**
   * Typed as an edit text although its name follows the tv pattern of the text views; whatever
   * view carries this ID is assigned to this type, so the layout must declare a matching class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final HXUIEditText tvMethodRepayment;

  @NonNull
  public final HXUITextView tvMethodRepaymentTip;

  @NonNull
  public final HXUITextView tvRepayAmount;

  @NonNull
  public final HXUITextView tvStockcodeTitle;

  @NonNull
  public final HXUIView viewLineBelowClContractLayout;

  @NonNull
  public final HXUIView viewLineBelowLiabilityNumber;

  @NonNull
  public final HXUIView viewLineBelowRepayAmount;

  @NonNull
  public final HXUIView viewLineBelowRepayBtn;

  @NonNull
  public final HXUIView viewLineBelowStockCode;

  @NonNull
  public final HXUIView viewLineBelowUsableAmount;

  /**
   * Private so that bind is the only caller, which is what keeps the non-null annotations true:
   * bind reaches this call only after every lookup succeeded. Many parameters share a type, so
   * swapping two of them still compiles but binds the wrong view; the order here must match the
   * order bind passes them.
   */
  private PageWtMarginRepaymentCouponDirectBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIButton btnRepay, @NonNull HXUIConstraintLayout clContractLayout,
      @NonNull HXUIConstraintLayout clRepaymentMethodLayout,
      @NonNull HXUIMarginStockNameView componentStockCode, @NonNull HXUIEditText etRepayAmount,
      @NonNull ImageView ivRepaymentMethod, @NonNull HXUICheckBox jsCheck,
      @NonNull HXUILinearLayout llJsCheck, @NonNull HXUILinearLayout llStockInfoLayout,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRelativeLayout rlAvailableAmount,
      @NonNull HXUIRelativeLayout rlContentStock, @NonNull HXUIRelativeLayout rlLiabilityNumber,
      @NonNull HXUIRelativeLayout rlPayTicket, @NonNull HXUITextView tvAvailableAmount,
      @NonNull HXUITextView tvAvailableAmountTitle, @NonNull HXUITextView tvCanRepayAmount,
      @NonNull HXUIFontFitTextView tvContract, @NonNull HXUITextView tvContractTip,
      @NonNull HXUITextView tvLiabilityNumber, @NonNull HXUITextView tvLiabilityNumberTitle,
      @NonNull HXUIEditText tvMethodRepayment, @NonNull HXUITextView tvMethodRepaymentTip,
      @NonNull HXUITextView tvRepayAmount, @NonNull HXUITextView tvStockcodeTitle,
      @NonNull HXUIView viewLineBelowClContractLayout,
      @NonNull HXUIView viewLineBelowLiabilityNumber, @NonNull HXUIView viewLineBelowRepayAmount,
      @NonNull HXUIView viewLineBelowRepayBtn, @NonNull HXUIView viewLineBelowStockCode,
      @NonNull HXUIView viewLineBelowUsableAmount) {
    this.rootView = rootView;
    this.btnRepay = btnRepay;
    this.clContractLayout = clContractLayout;
    this.clRepaymentMethodLayout = clRepaymentMethodLayout;
    this.componentStockCode = componentStockCode;
    this.etRepayAmount = etRepayAmount;
    this.ivRepaymentMethod = ivRepaymentMethod;
    this.jsCheck = jsCheck;
    this.llJsCheck = llJsCheck;
    this.llStockInfoLayout = llStockInfoLayout;
    this.queryView = queryView;
    this.rlAvailableAmount = rlAvailableAmount;
    this.rlContentStock = rlContentStock;
    this.rlLiabilityNumber = rlLiabilityNumber;
    this.rlPayTicket = rlPayTicket;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableAmountTitle = tvAvailableAmountTitle;
    this.tvCanRepayAmount = tvCanRepayAmount;
    this.tvContract = tvContract;
    this.tvContractTip = tvContractTip;
    this.tvLiabilityNumber = tvLiabilityNumber;
    this.tvLiabilityNumberTitle = tvLiabilityNumberTitle;
    this.tvMethodRepayment = tvMethodRepayment;
    this.tvMethodRepaymentTip = tvMethodRepaymentTip;
    this.tvRepayAmount = tvRepayAmount;
    this.tvStockcodeTitle = tvStockcodeTitle;
    this.viewLineBelowClContractLayout = viewLineBelowClContractLayout;
    this.viewLineBelowLiabilityNumber = viewLineBelowLiabilityNumber;
    this.viewLineBelowRepayAmount = viewLineBelowRepayAmount;
    this.viewLineBelowRepayBtn = viewLineBelowRepayBtn;
    this.viewLineBelowStockCode = viewLineBelowStockCode;
    this.viewLineBelowUsableAmount = viewLineBelowUsableAmount;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginRepaymentCouponDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, so its XML layout
    // attributes are not applied until something adds it to a parent; use the three-argument form
    // when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginRepaymentCouponDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout parameters for the root; the call then returns the inflated root rather than
    // the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.page_wt_margin_repayment_coupon_direct, parent, false);
    // When attachToParent is true the parent must be non-null, as it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown after the root has
    // already been placed in the parent.
    return bind(root);
  }

  @NonNull
  public static PageWtMarginRepaymentCouponDirectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing ID in this order, and the code after the block runs only after a break because the
    // block's last statement returns. Example: if tv_contract is absent, the seventeen lookups
    // before it pass, id becomes R.id.tv_contract, the break fires, and the error names that ID;
    // later IDs are never checked.
    missingId: {
      id = R.id.btn_repay;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // the result is cast to the declared type on assignment, so a view with this ID but another
      // class throws ClassCastException instead of reaching the break.
      HXUIButton btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      id = R.id.cl_contract_layout;
      HXUIConstraintLayout clContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContractLayout == null) {
        break missingId;
      }

      id = R.id.cl_repayment_method_layout;
      HXUIConstraintLayout clRepaymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRepaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      HXUIMarginStockNameView componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }

      id = R.id.et_repay_amount;
      HXUIEditText etRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRepayAmount == null) {
        break missingId;
      }

      id = R.id.iv_repayment_method;
      ImageView ivRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivRepaymentMethod == null) {
        break missingId;
      }

      id = R.id.js_check;
      HXUICheckBox jsCheck = ViewBindings.findChildViewById(rootView, id);
      if (jsCheck == null) {
        break missingId;
      }

      id = R.id.ll_js_check;
      HXUILinearLayout llJsCheck = ViewBindings.findChildViewById(rootView, id);
      if (llJsCheck == null) {
        break missingId;
      }

      id = R.id.ll_stock_info_layout;
      HXUILinearLayout llStockInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStockInfoLayout == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rl_available_amount;
      HXUIRelativeLayout rlAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlAvailableAmount == null) {
        break missingId;
      }

      id = R.id.rl_content_stock;
      HXUIRelativeLayout rlContentStock = ViewBindings.findChildViewById(rootView, id);
      if (rlContentStock == null) {
        break missingId;
      }

      id = R.id.rl_liability_number;
      HXUIRelativeLayout rlLiabilityNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlLiabilityNumber == null) {
        break missingId;
      }

      id = R.id.rl_pay_ticket;
      HXUIRelativeLayout rlPayTicket = ViewBindings.findChildViewById(rootView, id);
      if (rlPayTicket == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      HXUITextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_amount_title;
      HXUITextView tvAvailableAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_can_repay_amount;
      HXUITextView tvCanRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCanRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      HXUIFontFitTextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_contract_tip;
      HXUITextView tvContractTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContractTip == null) {
        break missingId;
      }

      id = R.id.tv_liability_number;
      HXUITextView tvLiabilityNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLiabilityNumber == null) {
        break missingId;
      }

      id = R.id.tv_liability_number_title;
      HXUITextView tvLiabilityNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiabilityNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_method_repayment;
      HXUIEditText tvMethodRepayment = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodRepayment == null) {
        break missingId;
      }

      id = R.id.tv_method_repayment_tip;
      HXUITextView tvMethodRepaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodRepaymentTip == null) {
        break missingId;
      }

      id = R.id.tv_repay_amount;
      HXUITextView tvRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_stockcode_title;
      HXUITextView tvStockcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockcodeTitle == null) {
        break missingId;
      }

      id = R.id.view_line_below_cl_contract_layout;
      HXUIView viewLineBelowClContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowClContractLayout == null) {
        break missingId;
      }

      id = R.id.view_line_below_liability_number;
      HXUIView viewLineBelowLiabilityNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowLiabilityNumber == null) {
        break missingId;
      }

      id = R.id.view_line_below_repay_amount;
      HXUIView viewLineBelowRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowRepayAmount == null) {
        break missingId;
      }

      id = R.id.view_line_below_repay_btn;
      HXUIView viewLineBelowRepayBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowRepayBtn == null) {
        break missingId;
      }

      id = R.id.view_line_below_stock_code;
      HXUIView viewLineBelowStockCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowStockCode == null) {
        break missingId;
      }

      id = R.id.view_line_below_usable_amount;
      HXUIView viewLineBelowUsableAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowUsableAmount == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null views; the root cast assumes
      // the layout's top-level element is the consecutive scroller layout.
      return new PageWtMarginRepaymentCouponDirectBinding((HXUIConsecutiveScrollerLayout) rootView,
          btnRepay, clContractLayout, clRepaymentMethodLayout, componentStockCode, etRepayAmount,
          ivRepaymentMethod, jsCheck, llJsCheck, llStockInfoLayout, queryView, rlAvailableAmount,
          rlContentStock, rlLiabilityNumber, rlPayTicket, tvAvailableAmount,
          tvAvailableAmountTitle, tvCanRepayAmount, tvContract, tvContractTip, tvLiabilityNumber,
          tvLiabilityNumberTitle, tvMethodRepayment, tvMethodRepaymentTip, tvRepayAmount,
          tvStockcodeTitle, viewLineBelowClContractLayout, viewLineBelowLiabilityNumber,
          viewLineBelowRepayAmount, viewLineBelowRepayBtn, viewLineBelowStockCode,
          viewLineBelowUsableAmount);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable; this relies on the root's resources containing that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the non-null return annotation true; a caller
    // never receives a binding with some views left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
