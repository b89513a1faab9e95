/*
 * Gives typed access to the views of the page_wt_margin_repayment_direct_on_contract layout, whose
 * root is an HXUIConsecutiveScrollerLayout. Callers either call an inflate overload, which
 * inflates the layout and passes its root to bind, or call bind directly on a view tree that is
 * already inflated. bind looks up thirty child views by id in a fixed order. Only when all of them
 * are found does it hand them to the private constructor, so every public field of a returned
 * binding is non-null. A missing view stops the lookups at once and becomes a NullPointerException
 * naming that view's resource.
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
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, since the constructor is private, and the final fields mean a
 * binding keeps referring to the views it was first bound to.
 */
public final class PageWtMarginRepaymentDirectOnContractBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot under its concrete type.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnSign;

  @NonNull
  public final HXUIConstraintLayout clAvailableAmountLayout;

  @NonNull
  public final HXUIConstraintLayout clContractLayout;

  @NonNull
  public final HXUIConstraintLayout clMethodLayoutClick;

  @NonNull
  public final HXUIConstraintLayout clRepaymentMethodLayout;

  @NonNull
  public final HXUIConstraintLayout clRepaymentTypeLayout;

  @NonNull
  public final HXUIConstraintLayout clTotalAmountLayout;

  @NonNull
  public final HXUIConstraintLayout clTotalLiabilitiesLayout;

  @NonNull
  public final HXUIEditText etAmountRepayment;

  @NonNull
  public final ImageView ivRepaymentMethod;

  @NonNull
  public final ImageView ivRepaymentType;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvAmountRepaymentTip;

  @NonNull
  public final HXUITextView tvAvailableAmount;

  @NonNull
  public final HXUITextView tvAvailableAmountTip;

  @NonNull
  public final HXUITextView tvAvailableAmountUnit;

  @NonNull
  public final HXUIFontFitTextView tvContract;

  @NonNull
  public final HXUITextView tvContractTip;

  @NonNull
  public final HXUITextView tvInterest;

  @NonNull
  public final HXUITextView tvInterestTip;

  @NonNull
  public final HXUITextView tvInterestUnit;

  @NonNull
  public final HXUIEditText tvMethodRepayment;

  @NonNull
  public final HXUITextView tvMethodRepaymentTip;

  @NonNull
  public final HXUITextView tvTotalAmountUnit;

  @NonNull
  public final HXUIEditText tvTotalLiabilities;

  @NonNull
  public final HXUITextView tvTotalLiabilitiesTip;

  @NonNull
  public final HXUITextView tvTotalUnpayAmount;

  @NonNull
  public final HXUITextView tvTotalUnpayAmountTip;

  @NonNull
  public final HXUIEditText tvTypeRepayment;

  @NonNull
  public final HXUITextView tvTypeRepaymentTip;

  private PageWtMarginRepaymentDirectOnContractBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXUIButton btnSign,
      @NonNull HXUIConstraintLayout clAvailableAmountLayout,
      @NonNull HXUIConstraintLayout clContractLayout,
      @NonNull HXUIConstraintLayout clMethodLayoutClick,
      @NonNull HXUIConstraintLayout clRepaymentMethodLayout,
      @NonNull HXUIConstraintLayout clRepaymentTypeLayout,
      @NonNull HXUIConstraintLayout clTotalAmountLayout,
      @NonNull HXUIConstraintLayout clTotalLiabilitiesLayout,
      @NonNull HXUIEditText etAmountRepayment, @NonNull ImageView ivRepaymentMethod,
      @NonNull ImageView ivRepaymentType, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvAmountRepaymentTip, @NonNull HXUITextView tvAvailableAmount,
      @NonNull HXUITextView tvAvailableAmountTip, @NonNull HXUITextView tvAvailableAmountUnit,
      @NonNull HXUIFontFitTextView tvContract, @NonNull HXUITextView tvContractTip,
      @NonNull HXUITextView tvInterest, @NonNull HXUITextView tvInterestTip,
      @NonNull HXUITextView tvInterestUnit, @NonNull HXUIEditText tvMethodRepayment,
      @NonNull HXUITextView tvMethodRepaymentTip, @NonNull HXUITextView tvTotalAmountUnit,
      @NonNull HXUIEditText tvTotalLiabilities, @NonNull HXUITextView tvTotalLiabilitiesTip,
      @NonNull HXUITextView tvTotalUnpayAmount, @NonNull HXUITextView tvTotalUnpayAmountTip,
      @NonNull HXUIEditText tvTypeRepayment, @NonNull HXUITextView tvTypeRepaymentTip) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.clAvailableAmountLayout = clAvailableAmountLayout;
    this.clContractLayout = clContractLayout;
    this.clMethodLayoutClick = clMethodLayoutClick;
    this.clRepaymentMethodLayout = clRepaymentMethodLayout;
    this.clRepaymentTypeLayout = clRepaymentTypeLayout;
    this.clTotalAmountLayout = clTotalAmountLayout;
    this.clTotalLiabilitiesLayout = clTotalLiabilitiesLayout;
    this.etAmountRepayment = etAmountRepayment;
    this.ivRepaymentMethod = ivRepaymentMethod;
    this.ivRepaymentType = ivRepaymentType;
    this.queryView = queryView;
    this.tvAmountRepaymentTip = tvAmountRepaymentTip;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableAmountTip = tvAvailableAmountTip;
    this.tvAvailableAmountUnit = tvAvailableAmountUnit;
    this.tvContract = tvContract;
    this.tvContractTip = tvContractTip;
    this.tvInterest = tvInterest;
    this.tvInterestTip = tvInterestTip;
    this.tvInterestUnit = tvInterestUnit;
    this.tvMethodRepayment = tvMethodRepayment;
    this.tvMethodRepaymentTip = tvMethodRepaymentTip;
    this.tvTotalAmountUnit = tvTotalAmountUnit;
    this.tvTotalLiabilities = tvTotalLiabilities;
    this.tvTotalLiabilitiesTip = tvTotalLiabilitiesTip;
    this.tvTotalUnpayAmount = tvTotalUnpayAmount;
    this.tvTotalUnpayAmountTip = tvTotalUnpayAmountTip;
    this.tvTypeRepayment = tvTypeRepayment;
    this.tvTypeRepaymentTip = tvTypeRepaymentTip;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the scroller layout type without a
   * cast.
   */
  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PageWtMarginRepaymentDirectOnContractBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static PageWtMarginRepaymentDirectOnContractBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are generated from it, but attaching is left
    // false so inflate returns the inflated root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.page_wt_margin_repayment_direct_on_contract, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root whichever way the
      // flag is set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and an HXUIConsecutiveScrollerLayout; otherwise the cast
   * at the end throws ClassCastException even when every child is found.
   */
  @NonNull
  public static PageWtMarginRepaymentDirectOnContractBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // Lookups run in field order, so when several views are missing only the first in that order
    // is reported. Example: if tv_contract and tv_interest are both absent, the block breaks with
    // id equal to R.id.tv_contract, and the error names that resource.
    missingId: {
      id = R.id.btn_sign;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is taken as HXUIButton, so a view with this id but of another class throws
      // ClassCastException here instead of reaching the missing-view error.
      HXUIButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.cl_available_amount_layout;
      HXUIConstraintLayout clAvailableAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAvailableAmountLayout == null) {
        break missingId;
      }

      id = R.id.cl_contract_layout;
      HXUIConstraintLayout clContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContractLayout == null) {
        break missingId;
      }

      id = R.id.cl_method_layout_click;
      HXUIConstraintLayout clMethodLayoutClick = ViewBindings.findChildViewById(rootView, id);
      if (clMethodLayoutClick == null) {
        break missingId;
      }

      id = R.id.cl_repayment_method_layout;
      HXUIConstraintLayout clRepaymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRepaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.cl_repayment_type_layout;
      HXUIConstraintLayout clRepaymentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRepaymentTypeLayout == null) {
        break missingId;
      }

      id = R.id.cl_total_amount_layout;
      HXUIConstraintLayout clTotalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTotalAmountLayout == null) {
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

      id = R.id.iv_repayment_method;
      ImageView ivRepaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivRepaymentMethod == null) {
        break missingId;
      }

      id = R.id.iv_repayment_type;
      ImageView ivRepaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivRepaymentType == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_amount_repayment_tip;
      HXUITextView tvAmountRepaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRepaymentTip == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      HXUITextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_amount_tip;
      HXUITextView tvAvailableAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_available_amount_unit;
      HXUITextView tvAvailableAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmountUnit == null) {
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

      id = R.id.tv_interest;
      HXUITextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_interest_tip;
      HXUITextView tvInterestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTip == null) {
        break missingId;
      }

      id = R.id.tv_interest_unit;
      HXUITextView tvInterestUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestUnit == null) {
        break missingId;
      }

      // Despite the tv_ prefix, this lookup expects an HXUIEditText, as do tv_total_liabilities
      // and tv_type_repayment; turning any of these into a plain text view in the layout breaks
      // the cast.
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

      id = R.id.tv_total_amount_unit;
      HXUITextView tvTotalAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_liabilities;
      HXUIEditText tvTotalLiabilities = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiabilities == null) {
        break missingId;
      }

      id = R.id.tv_total_liabilities_tip;
      HXUITextView tvTotalLiabilitiesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiabilitiesTip == null) {
        break missingId;
      }

      id = R.id.tv_total_unpay_amount;
      HXUITextView tvTotalUnpayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnpayAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_unpay_amount_tip;
      HXUITextView tvTotalUnpayAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnpayAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_type_repayment;
      HXUIEditText tvTypeRepayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRepayment == null) {
        break missingId;
      }

      id = R.id.tv_type_repayment_tip;
      HXUITextView tvTypeRepaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeRepaymentTip == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the root's own type is checked only by
      // this cast.
      return new PageWtMarginRepaymentDirectOnContractBinding((HXUIConsecutiveScrollerLayout) rootView,
          btnSign, clAvailableAmountLayout, clContractLayout, clMethodLayoutClick,
          clRepaymentMethodLayout, clRepaymentTypeLayout, clTotalAmountLayout,
          clTotalLiabilitiesLayout, etAmountRepayment, ivRepaymentMethod, ivRepaymentType, queryView,
          tvAmountRepaymentTip, tvAvailableAmount, tvAvailableAmountTip, tvAvailableAmountUnit,
          tvContract, tvContractTip, tvInterest, tvInterestTip, tvInterestUnit, tvMethodRepayment,
          tvMethodRepaymentTip, tvTotalAmountUnit, tvTotalLiabilities, tvTotalLiabilitiesTip,
          tvTotalUnpayAmount, tvTotalUnpayAmountTip, tvTypeRepayment, tvTypeRepaymentTip);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the full
    // package:type/entry name for the message; this call throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
