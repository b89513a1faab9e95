/*
 * Inflates or wraps the loan-apply item layout and holds references to its eleven child views,
 * from text views and images to two nested LinearLayouts. inflate builds the tree and passes it to
 * bind, which can also wrap an existing tree. bind fetches each child by id in a fixed order and
 * reaches the private constructor only if all eleven are found. The result is an instance whose
 * public fields are all non-null and point into the one tree returned by getRoot.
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

public final class ItemLoanApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoanApply;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivLoan;

  @NonNull
  public final LinearLayout layoutLoanDetail;

  @NonNull
  public final LinearLayout llLoanApply;

  @NonNull
  public final TextView tvApplyRate;

  @NonNull
  public final TextView tvApplyUnit;

  @NonNull
  public final TextView tvLoanApplyTypeTitle;

  @NonNull
  public final TextView tvLoanExpiredate;

  @NonNull
  public final TextView tvLoanName;

  @NonNull
  public final TextView tvRateTitle;

  /**
   * Private so that instances come only from bind; it stores each reference as given and checks
   * nothing itself.
   */
  private ItemLoanApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLoanApply,
      @NonNull ImageView ivApply, @NonNull ImageView ivLoan,
      @NonNull LinearLayout layoutLoanDetail, @NonNull LinearLayout llLoanApply,
      @NonNull TextView tvApplyRate, @NonNull TextView tvApplyUnit,
      @NonNull TextView tvLoanApplyTypeTitle, @NonNull TextView tvLoanExpiredate,
      @NonNull TextView tvLoanName, @NonNull TextView tvRateTitle) {
    this.rootView = rootView;
    this.btnLoanApply = btnLoanApply;
    this.ivApply = ivApply;
    this.ivLoan = ivLoan;
    this.layoutLoanDetail = layoutLoanDetail;
    this.llLoanApply = llLoanApply;
    this.tvApplyRate = tvApplyRate;
    this.tvApplyUnit = tvApplyUnit;
    this.tvLoanApplyTypeTitle = tvLoanApplyTypeTitle;
    this.tvLoanExpiredate = tvLoanExpiredate;
    this.tvLoanName = tvLoanName;
    this.tvRateTitle = tvRateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the item view; it is then added to
    // parent only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_loan_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if both iv_loan and
      // tv_rate_title are absent, id still holds iv_loan's id when the block is left, so only that
      // name reaches the message.
      id = R.id.btn_loan_apply;
      TextView btnLoanApply = ViewBindings.findChildViewById(rootView, id);
      if (btnLoanApply == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_loan;
      ImageView ivLoan = ViewBindings.findChildViewById(rootView, id);
      if (ivLoan == null) {
        break missingId;
      }

      id = R.id.layout_loan_detail;
      // The lookup is generic, so the found view is cast to the declared type; a view with this id
      // that is not a LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout layoutLoanDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoanDetail == null) {
        break missingId;
      }

      id = R.id.ll_loan_apply;
      LinearLayout llLoanApply = ViewBindings.findChildViewById(rootView, id);
      if (llLoanApply == null) {
        break missingId;
      }

      id = R.id.tv_apply_rate;
      TextView tvApplyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRate == null) {
        break missingId;
      }

      id = R.id.tv_apply_unit;
      TextView tvApplyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyUnit == null) {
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

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      return new ItemLoanApplyBinding((LinearLayout) rootView, btnLoanApply, ivApply, ivLoan,
          layoutLoanDetail, llLoanApply, tvApplyRate, tvApplyUnit, tvLoanApplyTypeTitle,
          tvLoanExpiredate, tvLoanName, tvRateTitle);
    }
    // id names the failed lookup, and getResourceName turns it into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
