/*
 * Binds the act_fund_invest_modify layout to final, non-null references: its root RelativeLayout
 * and 41 child views of platform, androidx and app classes such as BaseTitle and WheelView. Both
 * inflate overloads inflate the layout and pass its top view to bind. bind resolves each id
 * beneath that view in a fixed order and, when all are found, builds the binding through the
 * private constructor. A single missing id aborts bind with a NullPointerException naming that id,
 * and a view of the wrong class aborts it with ClassCastException, so a partly filled binding is
 * never returned. Once built, the binding never changes.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.obdatro.imaster.ui.widget.WheelView;

public final class ActFundInvestModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuyFund;

  @NonNull
  public final LinearLayout deductionDateLl;

  @NonNull
  public final TextView deductionDateTv;

  @NonNull
  public final LinearLayout deductionPeriodLl;

  @NonNull
  public final TextView deductionPeriodTv;

  /**
   * Kept as EditText rather than TextView, so bind rejects a plain TextView under
   * et_input_buy_money and callers can use editing methods without a cast.
   */
  @NonNull
  public final EditText etInputBuyMoney;

  @NonNull
  public final LinearLayout expirationSettingLl;

  @NonNull
  public final TextView expirationSettingTv;

  @NonNull
  public final FrameLayout flInnerLayout;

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
  public final ConstraintLayout layoutConfidential;

  @NonNull
  public final LinearLayout layoutManagers;

  @NonNull
  public final LinearLayout layoutProdSummary;

  /**
   * Resolved from R.id.title, an id the detail binding also uses. Each binding searches only
   * beneath its own root, so the same id in two layouts does not mix them up.
   */
  @NonNull
  public final BaseTitle title;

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
  public final View viewDivider;

  @NonNull
  public final WheelView wvChooseNum;

  private ActFundInvestModifyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuyFund,
      @NonNull LinearLayout deductionDateLl, @NonNull TextView deductionDateTv,
      @NonNull LinearLayout deductionPeriodLl, @NonNull TextView deductionPeriodTv,
      @NonNull EditText etInputBuyMoney, @NonNull LinearLayout expirationSettingLl,
      @NonNull TextView expirationSettingTv, @NonNull FrameLayout flInnerLayout,
      @NonNull ImageView ivCloseBtn, @NonNull ImageView ivConfidentialCheckbox,
      @NonNull ImageView ivIconRick, @NonNull ImageView ivQuotation, @NonNull ImageView ivWarning,
      @NonNull ConstraintLayout layoutConfidential, @NonNull LinearLayout layoutManagers,
      @NonNull LinearLayout layoutProdSummary, @NonNull BaseTitle title,
      @NonNull TextView tvBuyText, @NonNull TextView tvCNYText, @NonNull TextView tvChargeType,
      @NonNull TextView tvCode, @NonNull TextView tvCommissionDiscount,
      @NonNull TextView tvCommissionText, @NonNull TextView tvCommissionValue,
      @NonNull TextView tvConfidentialText, @NonNull TextView tvExchangeCurrency,
      @NonNull TextView tvFundCode, @NonNull TextView tvFundCompany,
      @NonNull TextView tvFundIntrust, @NonNull TextView tvFundName, @NonNull TextView tvFundType,
      @NonNull TextView tvFundType2, @NonNull TextView tvFundValidateDate,
      @NonNull TextView tvInputErrHint, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvRules, @NonNull TextView tvRulesText, @NonNull View viewDivider,
      @NonNull WheelView wvChooseNum) {
    this.rootView = rootView;
    this.btnBuyFund = btnBuyFund;
    this.deductionDateLl = deductionDateLl;
    this.deductionDateTv = deductionDateTv;
    this.deductionPeriodLl = deductionPeriodLl;
    this.deductionPeriodTv = deductionPeriodTv;
    this.etInputBuyMoney = etInputBuyMoney;
    this.expirationSettingLl = expirationSettingLl;
    this.expirationSettingTv = expirationSettingTv;
    this.flInnerLayout = flInnerLayout;
    this.ivCloseBtn = ivCloseBtn;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.ivIconRick = ivIconRick;
    this.ivQuotation = ivQuotation;
    this.ivWarning = ivWarning;
    this.layoutConfidential = layoutConfidential;
    this.layoutManagers = layoutManagers;
    this.layoutProdSummary = layoutProdSummary;
    this.title = title;
    this.tvBuyText = tvBuyText;
    this.tvCNYText = tvCNYText;
    this.tvChargeType = tvChargeType;
    this.tvCode = tvCode;
    this.tvCommissionDiscount = tvCommissionDiscount;
    this.tvCommissionText = tvCommissionText;
    this.tvCommissionValue = tvCommissionValue;
    this.tvConfidentialText = tvConfidentialText;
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
    this.viewDivider = viewDivider;
    this.wvChooseNum = wvChooseNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundInvestModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root from the layout's
    // layout_ attributes and nothing is attached. The caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundInvestModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while keeping attachToRoot false lets the inflater build layout params suited
    // to parent yet still return the layout's own top view. With attachToRoot true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.act_fund_invest_modify, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundInvestModifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it, without
    // nested ifs or a flag. The constructor call is the block's only normal exit.
    missingId: {
      id = R.id.btn_buy_fund;
      // The view class is inferred from the variable, so a view under btn_buy_fund that is not a
      // Button throws ClassCastException at this assignment; an id with no view under rootView
      // yields null instead.
      Button btnBuyFund = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyFund == null) {
        // Leaves the labeled block before any further lookup, with id still holding the id that
        // failed. Every lookup below uses the same jump, so only the first missing id in this
        // order is ever reported.
        break missingId;
      }

      id = R.id.deduction_date_ll;
      LinearLayout deductionDateLl = ViewBindings.findChildViewById(rootView, id);
      if (deductionDateLl == null) {
        break missingId;
      }

      id = R.id.deduction_date_tv;
      TextView deductionDateTv = ViewBindings.findChildViewById(rootView, id);
      if (deductionDateTv == null) {
        break missingId;
      }

      id = R.id.deduction_period_ll;
      LinearLayout deductionPeriodLl = ViewBindings.findChildViewById(rootView, id);
      if (deductionPeriodLl == null) {
        break missingId;
      }

      id = R.id.deduction_period_tv;
      TextView deductionPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (deductionPeriodTv == null) {
        // Worked case: the first four ids resolve but deduction_period_tv does not. Control breaks
        // here with id equal to R.id.deduction_period_tv, the remaining 36 lookups never run, and
        // the message ends in deduction_period_tv.
        break missingId;
      }

      id = R.id.et_input_buy_money;
      EditText etInputBuyMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInputBuyMoney == null) {
        break missingId;
      }

      id = R.id.expiration_setting_ll;
      LinearLayout expirationSettingLl = ViewBindings.findChildViewById(rootView, id);
      if (expirationSettingLl == null) {
        break missingId;
      }

      id = R.id.expiration_setting_tv;
      TextView expirationSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationSettingTv == null) {
        break missingId;
      }

      id = R.id.fl_inner_layout;
      FrameLayout flInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flInnerLayout == null) {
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

      id = R.id.layout_confidential;
      // This is the androidx ConstraintLayout, not a platform class, so a platform layout under
      // layout_confidential would fail the inferred cast.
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
      // Requires the app's BaseTitle class or a subclass under this id.
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_buy_text;
      TextView tvBuyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyText == null) {
        break missingId;
      }

      // The id keeps its upper-case letters as declared. Ids are matched by their integer value
      // from R, so the spelling shows up only in the reported name.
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

      id = R.id.view_divider;
      // Declared as plain View, so any view class under view_divider passes; only its presence is
      // checked.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wv_choose_num;
      // Must be the app's WheelView or a subclass. This is the last lookup, so it runs only when
      // all 40 earlier ids resolved.
      WheelView wvChooseNum = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseNum == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly: most are TextView, so swapping two of them would still compile
      // but wire the fields to the wrong views.
      return new ActFundInvestModifyBinding((RelativeLayout) rootView, btnBuyFund, deductionDateLl,
          deductionDateTv, deductionPeriodLl, deductionPeriodTv, etInputBuyMoney, expirationSettingLl,
          expirationSettingTv, flInnerLayout, ivCloseBtn, ivConfidentialCheckbox, ivIconRick,
          ivQuotation, ivWarning, layoutConfidential, layoutManagers, layoutProdSummary, title,
          tvBuyText, tvCNYText, tvChargeType, tvCode, tvCommissionDiscount, tvCommissionText,
          tvCommissionValue, tvConfidentialText, tvExchangeCurrency, tvFundCode, tvFundCompany,
          tvFundIntrust, tvFundName, tvFundType, tvFundType2, tvFundValidateDate, tvInputErrHint,
          tvMore, tvName, tvRules, tvRulesText, viewDivider, wvChooseNum);
    }
    // Reports the first id that was not found by its qualified name, e.g.
    // "com.obdatro.imaster:id/btn_buy_fund". The id always comes from R, so the name lookup
    // resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. Throwing here, rather than returning null, keeps the @NonNull
    // promise of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
