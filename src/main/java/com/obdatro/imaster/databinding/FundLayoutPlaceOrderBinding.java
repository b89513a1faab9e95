/*
 * Gives typed access to the 37 required child views of the fund_layout_place_order layout plus its
 * RelativeLayout root. The inflate overloads create the layout and hand its root to bind, which
 * looks up each child by ID in a fixed order. bind either returns a fully populated holder or
 * throws naming the first absent ID. Because construction happens only after every lookup
 * succeeds, no public field is null on a returned instance. The holder keeps no other state, and
 * all fields are final and set once.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FundLayoutPlaceOrderBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root it receives; that cast runs only after all 37
   * lookups have succeeded, so a root of another class still passes every ID check before failing
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuyFund;

  @NonNull
  public final EditText etInputBuyMoney;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  @NonNull
  public final ImageView ivIconRick;

  @NonNull
  public final ImageView ivQuotation;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final RelativeLayout layoutAvailableFund;

  @NonNull
  public final ConstraintLayout layoutConfidential;

  @NonNull
  public final LinearLayout layoutManagers;

  @NonNull
  public final LinearLayout layoutProdSummary;

  /**
   * Found through R.id.title, the same ID name the agreement web view binding looks up; each
   * binding searches only under the root it is given.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAvailFund;

  @NonNull
  public final TextView tvBuyText;

  @NonNull
  public final TextView tvCNYText;

  @NonNull
  public final TextView tvChargeType;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCommissionDiscount;

  @NonNull
  public final TextView tvCommissionText;

  @NonNull
  public final TextView tvCommissionValue;

  @NonNull
  public final TextView tvConfidentialText;

  @NonNull
  public final TextView tvConfirmDate;

  @NonNull
  public final TextView tvExchangeCurrency;

  @NonNull
  public final TextView tvFundCode;

  @NonNull
  public final TextView tvFundCompany;

  @NonNull
  public final TextView tvFundIntrust;

  @NonNull
  public final TextView tvFundName;

  @NonNull
  public final TextView tvFundType;

  @NonNull
  public final TextView tvFundType2;

  @NonNull
  public final TextView tvFundValidateDate;

  @NonNull
  public final TextView tvInputErrHint;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvRulesText;

  @NonNull
  public final TextView tvTransferAmount;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup in bind; only a
   * missing ID can fail it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind. Many neighbouring parameters share a type, so the
   * argument order in bind must match this list exactly; a swap would still compile but wire the
   * wrong view to a field.
   */
  private FundLayoutPlaceOrderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuyFund,
      @NonNull EditText etInputBuyMoney, @NonNull ImageView ivCloseBtn,
      @NonNull ImageView ivConfidentialCheckbox, @NonNull ImageView ivIconRick,
      @NonNull ImageView ivQuotation, @NonNull ImageView ivWarning,
      @NonNull RelativeLayout layoutAvailableFund, @NonNull ConstraintLayout layoutConfidential,
      @NonNull LinearLayout layoutManagers, @NonNull LinearLayout layoutProdSummary,
      @NonNull BaseTitle title, @NonNull TextView tvAvailFund, @NonNull TextView tvBuyText,
      @NonNull TextView tvCNYText, @NonNull TextView tvChargeType, @NonNull TextView tvCode,
      @NonNull TextView tvCommissionDiscount, @NonNull TextView tvCommissionText,
      @NonNull TextView tvCommissionValue, @NonNull TextView tvConfidentialText,
      @NonNull TextView tvConfirmDate, @NonNull TextView tvExchangeCurrency,
      @NonNull TextView tvFundCode, @NonNull TextView tvFundCompany, @NonNull TextView tvFundIntrust,
      @NonNull TextView tvFundName, @NonNull TextView tvFundType, @NonNull TextView tvFundType2,
      @NonNull TextView tvFundValidateDate, @NonNull TextView tvInputErrHint,
      @NonNull TextView tvMore, @NonNull TextView tvName, @NonNull TextView tvRules,
      @NonNull TextView tvRulesText, @NonNull TextView tvTransferAmount,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnBuyFund = btnBuyFund;
    this.etInputBuyMoney = etInputBuyMoney;
    this.ivCloseBtn = ivCloseBtn;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.ivIconRick = ivIconRick;
    this.ivQuotation = ivQuotation;
    this.ivWarning = ivWarning;
    this.layoutAvailableFund = layoutAvailableFund;
    this.layoutConfidential = layoutConfidential;
    this.layoutManagers = layoutManagers;
    this.layoutProdSummary = layoutProdSummary;
    this.title = title;
    this.tvAvailFund = tvAvailFund;
    this.tvBuyText = tvBuyText;
    this.tvCNYText = tvCNYText;
    this.tvChargeType = tvChargeType;
    this.tvCode = tvCode;
    this.tvCommissionDiscount = tvCommissionDiscount;
    this.tvCommissionText = tvCommissionText;
    this.tvCommissionValue = tvCommissionValue;
    this.tvConfidentialText = tvConfidentialText;
    this.tvConfirmDate = tvConfirmDate;
    this.tvExchangeCurrency = tvExchangeCurrency;
    this.tvFundCode = tvFundCode;
    this.tvFundCompany = tvFundCompany;
    this.tvFundIntrust = tvFundIntrust;
    this.tvFundName = tvFundName;
    this.tvFundType = tvFundType;
    this.tvFundType2 = tvFundType2;
    this.tvFundValidateDate = tvFundValidateDate;
    this.tvInputErrHint = tvInputErrHint;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvRules = tvRules;
    this.tvRulesText = tvRulesText;
    this.tvTransferAmount = tvTransferAmount;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers get the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FundLayoutPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached, and the inflater has no container to
    // build its layout parameters from, so the caller handles both when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given; the parent only supplies layout
    // parameters, and the returned view is the layout's own root, added on the next lines if
    // asked.
    View root = inflater.inflate(R.layout.fund_layout_place_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FundLayoutPlaceOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup so it always holds the ID just tried: if btn_buy_fund and
    // et_input_buy_money are found but iv_close_btn is not, id holds R.id.iv_close_btn when
    // control leaves the block.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, while full success
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btn_buy_fund;
      // findChildViewById's result type is inferred from the variable, so the cast happens at this
      // assignment: a view with this ID that is not a Button throws ClassCastException here
      // instead of reaching the missing-ID error below.
      Button btnBuyFund = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyFund == null) {
        break missingId;
      }

      id = R.id.et_input_buy_money;
      EditText etInputBuyMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInputBuyMoney == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_icon_rick;
      ImageView ivIconRick = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRick == null) {
        break missingId;
      }

      id = R.id.iv_quotation;
      ImageView ivQuotation = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotation == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layout_available_fund;
      RelativeLayout layoutAvailableFund = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvailableFund == null) {
        break missingId;
      }

      id = R.id.layout_confidential;
      // Needs a view from the androidx ConstraintLayout library under this ID; a framework layout
      // of another class with the same ID fails the cast at this assignment.
      ConstraintLayout layoutConfidential = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfidential == null) {
        break missingId;
      }

      id = R.id.layout_managers;
      LinearLayout layoutManagers = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagers == null) {
        break missingId;
      }

      id = R.id.layout_prod_summary;
      LinearLayout layoutProdSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutProdSummary == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_avail_fund;
      TextView tvAvailFund = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailFund == null) {
        break missingId;
      }

      id = R.id.tv_buy_text;
      TextView tvBuyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyText == null) {
        break missingId;
      }

      // Resource ID names are case-sensitive, so the layout's ID must be tv_CNY_text with these
      // capitals; tv_cny_text would be a different resource.
      id = R.id.tv_CNY_text;
      TextView tvCNYText = ViewBindings.findChildViewById(rootView, id);
      if (tvCNYText == null) {
        break missingId;
      }

      id = R.id.tv_charge_type;
      TextView tvChargeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeType == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_commission_discount;
      TextView tvCommissionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionDiscount == null) {
        break missingId;
      }

      id = R.id.tv_commission_text;
      TextView tvCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionText == null) {
        break missingId;
      }

      id = R.id.tv_commission_value;
      TextView tvCommissionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionValue == null) {
        break missingId;
      }

      id = R.id.tv_confidential_text;
      TextView tvConfidentialText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidentialText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_date;
      TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDate == null) {
        break missingId;
      }

      id = R.id.tv_exchange_currency;
      TextView tvExchangeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCurrency == null) {
        break missingId;
      }

      id = R.id.tv_fund_code;
      TextView tvFundCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCode == null) {
        break missingId;
      }

      id = R.id.tv_fund_company;
      TextView tvFundCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCompany == null) {
        break missingId;
      }

      id = R.id.tv_fund_intrust;
      TextView tvFundIntrust = ViewBindings.findChildViewById(rootView, id);
      if (tvFundIntrust == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      TextView tvFundName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundName == null) {
        break missingId;
      }

      id = R.id.tv_fund_type;
      TextView tvFundType = ViewBindings.findChildViewById(rootView, id);
      if (tvFundType == null) {
        break missingId;
      }

      // tv_fund_type2 is a separate ID from tv_fund_type checked above, and both must be present.
      id = R.id.tv_fund_type2;
      TextView tvFundType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFundType2 == null) {
        break missingId;
      }

      id = R.id.tv_fund_validate_date;
      TextView tvFundValidateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundValidateDate == null) {
        break missingId;
      }

      id = R.id.tv_input_err_hint;
      TextView tvInputErrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputErrHint == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_rules_text;
      TextView tvRulesText = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesText == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount;
      TextView tvTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null; argument order here matches the
      // constructor parameter by parameter.
      return new FundLayoutPlaceOrderBinding((RelativeLayout) rootView, btnBuyFund, etInputBuyMoney,
          ivCloseBtn, ivConfidentialCheckbox, ivIconRick, ivQuotation, ivWarning,
          layoutAvailableFund, layoutConfidential, layoutManagers, layoutProdSummary, title,
          tvAvailFund, tvBuyText, tvCNYText, tvChargeType, tvCode, tvCommissionDiscount,
          tvCommissionText, tvCommissionValue, tvConfidentialText, tvConfirmDate,
          tvExchangeCurrency, tvFundCode, tvFundCompany, tvFundIntrust, tvFundName, tvFundType,
          tvFundType2, tvFundValidateDate, tvInputErrHint, tvMore, tvName, tvRules, tvRulesText,
          tvTransferAmount, viewDivider);
    }
    // getResourceName returns the full name, e.g. "com.obdatro.imaster:id/tv_fund_code" for a
    // missing tv_fund_code, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting absence as an exception rather than returning null means callers never hold a
    // partly bound instance; only the first missing ID in lookup order is named, even if several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
