/*
 * Binds the direct repayment page layout, whose root is a scroll view, to seventeen typed view
 * fields so callers reach them without lookups. inflate builds the layout and passes its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind finds each view in a fixed
 * order and constructs the object only when all are present, so every field is non-null on any
 * instance; otherwise it throws, naming the first missing ID.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtMarginRepaymentDirectBinding implements ViewBinding {
  /**
   * bind casts its argument to HXUIScrollView, so this binding only fits a layout whose top-level
   * element is that class; any other root throws ClassCastException.
   */
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIButton btnSign;

  @NonNull
  public final HXUIConstraintLayout clAmountRepaymentLayout;

  @NonNull
  public final HXUIConstraintLayout clTotalLiabilitiesInfoLayout;

  @NonNull
  public final HXUIConstraintLayout clTotalLiabilitiesLayout;

  @NonNull
  public final HXUIEditText etAmountRepayment;

  /**
   * A ConstraintLayout helper rather than a visible widget, but still required: if the layout
   * drops it or changes its ID, bind throws.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final HXUITextView tvAmountAvailable;

  @NonNull
  public final HXUITextView tvAmountAvailableTip;

  @NonNull
  public final HXUITextView tvAmountRepaymentTip;

  @NonNull
  public final HXUITextView tvContractCosts;

  @NonNull
  public final HXUITextView tvContractCostsTip;

  @NonNull
  public final HXUITextView tvContractFee;

  @NonNull
  public final HXUITextView tvContractFeeTip;

  @NonNull
  public final HXUITextView tvContractInterest;

  @NonNull
  public final HXUITextView tvContractInterestTip;

  @NonNull
  public final HXUITextView tvTotalLiabilities;

  @NonNull
  public final HXUITextView tvTotalLiabilitiesTip;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * succeeded; the argument order must match bind's call, since many parameters share HXUITextView
   * and a swap would compile silently.
   */
  private PageWtMarginRepaymentDirectBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIButton btnSign, @NonNull HXUIConstraintLayout clAmountRepaymentLayout,
      @NonNull HXUIConstraintLayout clTotalLiabilitiesInfoLayout,
      @NonNull HXUIConstraintLayout clTotalLiabilitiesLayout,
      @NonNull HXUIEditText etAmountRepayment, @NonNull Guideline glMiddle,
      @NonNull HXUITextView tvAmountAvailable, @NonNull HXUITextView tvAmountAvailableTip,
      @NonNull HXUITextView tvAmountRepaymentTip, @NonNull HXUITextView tvContractCosts,
      @NonNull HXUITextView tvContractCostsTip, @NonNull HXUITextView tvContractFee,
      @NonNull HXUITextView tvContractFeeTip, @NonNull HXUITextView tvContractInterest,
      @NonNull HXUITextView tvContractInterestTip, @NonNull HXUITextView tvTotalLiabilities,
      @NonNull HXUITextView tvTotalLiabilitiesTip) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.clAmountRepaymentLayout = clAmountRepaymentLayout;
    this.clTotalLiabilitiesInfoLayout = clTotalLiabilitiesInfoLayout;
    this.clTotalLiabilitiesLayout = clTotalLiabilitiesLayout;
    this.etAmountRepayment = etAmountRepayment;
    this.glMiddle = glMiddle;
    this.tvAmountAvailable = tvAmountAvailable;
    this.tvAmountAvailableTip = tvAmountAvailableTip;
    this.tvAmountRepaymentTip = tvAmountRepaymentTip;
    this.tvContractCosts = tvContractCosts;
    this.tvContractCostsTip = tvContractCostsTip;
    this.tvContractFee = tvContractFee;
    this.tvContractFeeTip = tvContractFeeTip;
    this.tvContractInterest = tvContractInterest;
    this.tvContractInterestTip = tvContractInterestTip;
    this.tvTotalLiabilities = tvTotalLiabilities;
    this.tvTotalLiabilitiesTip = tvTotalLiabilitiesTip;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginRepaymentDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginRepaymentDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only supplies layout parameters and the inflated root,
    // not the parent, is what comes back for bind.
    View root = inflater.inflate(R.layout.page_wt_margin_repayment_direct, parent, false);
    // With attachToParent true the parent must be non-null, as it is dereferenced without a check;
    // the add also happens before bind, so a failed bind leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginRepaymentDirectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the first missing ID in this order.
    // Example: if gl_middle is missing, the five lookups before it pass, id becomes
    // R.id.gl_middle, and that is the ID the error names; the lookups after it never run.
    missingId: {
      id = R.id.btn_sign;
      HXUIButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.cl_amount_repayment_layout;
      HXUIConstraintLayout clAmountRepaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAmountRepaymentLayout == null) {
        break missingId;
      }

      id = R.id.cl_total_liabilities_info_layout;
      HXUIConstraintLayout clTotalLiabilitiesInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTotalLiabilitiesInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_total_liabilities_layout;
      HXUIConstraintLayout clTotalLiabilitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTotalLiabilitiesLayout == null) {
        break missingId;
      }

      id = R.id.et_amount_repayment;
      HXUIEditText etAmountRepayment = ViewBindings.findChildViewById(rootView, id);
      if (etAmountRepayment == null) {
        break missingId;
      }

      id = R.id.gl_middle;
      // The search covers the root's descendants and returns null on no match; assigning the
      // result to Guideline casts it, so a different class under this ID throws ClassCastException
      // rather than breaking.
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.tv_amount_available;
      HXUITextView tvAmountAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAvailable == null) {
        break missingId;
      }

      id = R.id.tv_amount_available_tip;
      HXUITextView tvAmountAvailableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAvailableTip == null) {
        break missingId;
      }

      id = R.id.tv_amount_repayment_tip;
      HXUITextView tvAmountRepaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRepaymentTip == null) {
        break missingId;
      }

      id = R.id.tv_contract_costs;
      HXUITextView tvContractCosts = ViewBindings.findChildViewById(rootView, id);
      if (tvContractCosts == null) {
        break missingId;
      }

      id = R.id.tv_contract_costs_tip;
      HXUITextView tvContractCostsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContractCostsTip == null) {
        break missingId;
      }

      id = R.id.tv_contract_fee;
      HXUITextView tvContractFee = ViewBindings.findChildViewById(rootView, id);
      if (tvContractFee == null) {
        break missingId;
      }

      id = R.id.tv_contract_fee_tip;
      HXUITextView tvContractFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContractFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_contract_interest;
      HXUITextView tvContractInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvContractInterest == null) {
        break missingId;
      }

      id = R.id.tv_contract_interest_tip;
      HXUITextView tvContractInterestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContractInterestTip == null) {
        break missingId;
      }

      id = R.id.tv_total_liabilities;
      HXUITextView tvTotalLiabilities = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiabilities == null) {
        break missingId;
      }

      id = R.id.tv_total_liabilities_tip;
      HXUITextView tvTotalLiabilitiesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiabilitiesTip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found their views; the cast of the root is what
      // ties this binding to a scroll-view layout.
      return new PageWtMarginRepaymentDirectBinding((HXUIScrollView) rootView, btnSign,
          clAmountRepaymentLayout, clTotalLiabilitiesInfoLayout, clTotalLiabilitiesLayout,
          etAmountRepayment, glMiddle, tvAmountAvailable, tvAmountAvailableTip,
          tvAmountRepaymentTip, tvContractCosts, tvContractCostsTip, tvContractFee, tvContractFeeTip,
          tvContractInterest, tvContractInterestTip, tvTotalLiabilities, tvTotalLiabilitiesTip);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the message; the
    // ID must exist in the root's resources for this lookup to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
