/*
 * Holds typed references to the views of the act_loan_apply_detail layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up fifteen child views by id in a fixed order and stops at the first one not
 * found, throwing a NullPointerException that names it. A successful bind wraps the root and every
 * found view in one immutable instance, so each public field is non-null from construction on.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActLoanApplyDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot. bind casts the view
   * it receives to LinearLayout, so a layout whose root is any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoan;

  @NonNull
  public final LinearLayout layoutLoanDetail;

  @NonNull
  public final TextView regApply;

  /**
   * Typed as the app's BaseTitle view, so the view that carries R.id.title in this layout must be
   * a BaseTitle or a subclass of it, or the lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvApplyDetailRate;

  @NonNull
  public final TextView tvApplyDetailUnit;

  @NonNull
  public final TextView tvLoanApplyTypeTitle;

  @NonNull
  public final TextView tvLoanExpiredate;

  @NonNull
  public final TextView tvLoanName;

  @NonNull
  public final TextView tvMinDaysType;

  @NonNull
  public final TextView tvProductDateType;

  @NonNull
  public final TextView tvProductNameType;

  @NonNull
  public final TextView tvRateTitle;

  @NonNull
  public final TextView tvSpecialTxt;

  @NonNull
  public final TextView tvYearRateType;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null. It
   * stores the references as given and does no lookups of its own.
   */
  private ActLoanApplyDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoan,
      @NonNull LinearLayout layoutLoanDetail, @NonNull TextView regApply,
      @NonNull BaseTitle title, @NonNull TextView tvApplyDetailRate,
      @NonNull TextView tvApplyDetailUnit, @NonNull TextView tvLoanApplyTypeTitle,
      @NonNull TextView tvLoanExpiredate, @NonNull TextView tvLoanName,
      @NonNull TextView tvMinDaysType, @NonNull TextView tvProductDateType,
      @NonNull TextView tvProductNameType, @NonNull TextView tvRateTitle,
      @NonNull TextView tvSpecialTxt, @NonNull TextView tvYearRateType) {
    this.rootView = rootView;
    this.ivLoan = ivLoan;
    this.layoutLoanDetail = layoutLoanDetail;
    this.regApply = regApply;
    this.title = title;
    this.tvApplyDetailRate = tvApplyDetailRate;
    this.tvApplyDetailUnit = tvApplyDetailUnit;
    this.tvLoanApplyTypeTitle = tvLoanApplyTypeTitle;
    this.tvLoanExpiredate = tvLoanExpiredate;
    this.tvLoanName = tvLoanName;
    this.tvMinDaysType = tvMinDaysType;
    this.tvProductDateType = tvProductDateType;
    this.tvProductNameType = tvProductNameType;
    this.tvRateTitle = tvRateTitle;
    this.tvSpecialTxt = tvSpecialTxt;
    this.tvYearRateType = tvYearRateType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoanApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent layout params are applied and the
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoanApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, because with true the
    // inflater returns the parent rather than the layout root, and bind needs the layout root. The
    // parent, when given, still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_loan_apply_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoanApplyDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup and breaks out of this labelled block on
    // null, so after the block id holds the first missing view's id. For example, if iv_loan and
    // layout_loan_detail are found but reg_apply is not, id ends as R.id.reg_apply and the twelve
    // lookups after it never run.
    missingId: {
      id = R.id.iv_loan;
      // findChildViewById returns null when no view with this id is found. Its result is cast to
      // the variable's type, so a view that has this id but a different class throws
      // ClassCastException instead of reaching the null check.
      ImageView ivLoan = ViewBindings.findChildViewById(rootView, id);
      if (ivLoan == null) {
        break missingId;
      }

      id = R.id.layout_loan_detail;
      LinearLayout layoutLoanDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoanDetail == null) {
        break missingId;
      }

      id = R.id.reg_apply;
      TextView regApply = ViewBindings.findChildViewById(rootView, id);
      if (regApply == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply_detail_rate;
      TextView tvApplyDetailRate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDetailRate == null) {
        break missingId;
      }

      id = R.id.tv_apply_detail_unit;
      TextView tvApplyDetailUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDetailUnit == null) {
        break missingId;
      }

      id = R.id.tv_loan_apply_type_title;
      TextView tvLoanApplyTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanApplyTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_expiredate;
      TextView tvLoanExpiredate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanExpiredate == null) {
        break missingId;
      }

      id = R.id.tv_loan_name;
      TextView tvLoanName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanName == null) {
        break missingId;
      }

      id = R.id.tv_min_days_type;
      TextView tvMinDaysType = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDaysType == null) {
        break missingId;
      }

      id = R.id.tv_product_date_type;
      TextView tvProductDateType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDateType == null) {
        break missingId;
      }

      id = R.id.tv_product_name_type;
      TextView tvProductNameType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameType == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_special_txt;
      TextView tvSpecialTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTxt == null) {
        break missingId;
      }

      id = R.id.tv_year_rate_type;
      TextView tvYearRateType = ViewBindings.findChildViewById(rootView, id);
      if (tvYearRateType == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded.
      return new ActLoanApplyDetailBinding((LinearLayout) rootView, ivLoan, layoutLoanDetail,
          regApply, title, tvApplyDetailRate, tvApplyDetailUnit, tvLoanApplyTypeTitle,
          tvLoanExpiredate, tvLoanName, tvMinDaysType, tvProductDateType, tvProductNameType,
          tvRateTitle, tvSpecialTxt, tvYearRateType);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the message
    // shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a binding with some references left unset; a layout lacking any
    // required view ends the call here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
