/*
 * Binds the fund_frag_invest_cycler layout: a LinearLayout root holding five LinearLayout rows,
 * three TextViews and one EditText, each looked up by id. inflate loads the layout and passes its
 * root to bind. bind checks the nine ids in a fixed sequence and stops at the first absent one,
 * turning it into a NullPointerException with the id's resource name. Each field is final and set
 * once in the private constructor, so a binding refers to the same views for its whole lifetime,
 * and it keeps the root so getRoot can hand it back.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FundFragInvestCyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deductionDateLl;

  @NonNull
  public final LinearLayout deductionDateTipLl;

  @NonNull
  public final TextView deductionDateTv;

  @NonNull
  public final LinearLayout deductionPeriodLl;

  @NonNull
  public final TextView deductionPeriodTv;

  @NonNull
  public final LinearLayout expirationSettingLl;

  @NonNull
  public final TextView expirationSettingTv;

  /**
   * The only editable field; because it is typed EditText, the view under periodic_invest_et must
   * be an EditText or a subclass.
   */
  @NonNull
  public final EditText periodicInvestEt;

  @NonNull
  public final LinearLayout periodicInvestLl;

  private FundFragInvestCyclerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deductionDateLl, @NonNull LinearLayout deductionDateTipLl,
      @NonNull TextView deductionDateTv, @NonNull LinearLayout deductionPeriodLl,
      @NonNull TextView deductionPeriodTv, @NonNull LinearLayout expirationSettingLl,
      @NonNull TextView expirationSettingTv, @NonNull EditText periodicInvestEt,
      @NonNull LinearLayout periodicInvestLl) {
    this.rootView = rootView;
    this.deductionDateLl = deductionDateLl;
    this.deductionDateTipLl = deductionDateTipLl;
    this.deductionDateTv = deductionDateTv;
    this.deductionPeriodLl = deductionPeriodLl;
    this.deductionPeriodTv = deductionPeriodTv;
    this.expirationSettingLl = expirationSettingLl;
    this.expirationSettingTv = expirationSettingTv;
    this.periodicInvestEt = periodicInvestEt;
    this.periodicInvestLl = periodicInvestLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragInvestCyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragInvestCyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach because attaching would make it return parent, not the
    // inflated layout; the root is added by hand below when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fund_frag_invest_cycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragInvestCyclerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // id is set before each search, so if deduction_date_ll is absent the break leaves id
      // pointing at it and the message names that id.
      id = R.id.deduction_date_ll;
      LinearLayout deductionDateLl = ViewBindings.findChildViewById(rootView, id);
      if (deductionDateLl == null) {
        break missingId;
      }

      id = R.id.deduction_date_tip_ll;
      LinearLayout deductionDateTipLl = ViewBindings.findChildViewById(rootView, id);
      if (deductionDateTipLl == null) {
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

      id = R.id.periodic_invest_et;
      // Reached only after the seven earlier lookups succeeded; a miss here breaks with id set to
      // periodic_invest_et.
      EditText periodicInvestEt = ViewBindings.findChildViewById(rootView, id);
      if (periodicInvestEt == null) {
        break missingId;
      }

      id = R.id.periodic_invest_ll;
      LinearLayout periodicInvestLl = ViewBindings.findChildViewById(rootView, id);
      if (periodicInvestLl == null) {
        break missingId;
      }

      // Each local is non-null here because every lookup above either succeeded or broke out; the
      // root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FundFragInvestCyclerBinding((LinearLayout) rootView, deductionDateLl,
          deductionDateTipLl, deductionDateTv, deductionPeriodLl, deductionPeriodTv,
          expirationSettingLl, expirationSettingTv, periodicInvestEt, periodicInvestLl);
    }
    // getResourceName resolves the failing id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
