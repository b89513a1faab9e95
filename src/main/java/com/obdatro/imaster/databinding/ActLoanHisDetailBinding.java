/*
 * Wraps the views of the act_loan_his_detail layout in one object of typed, non-null references.
 * Either inflate overload turns the layout resource into a view tree and hands its root to bind.
 * bind looks up the ten TextViews and the BaseTitle by id, and only when all eleven are found does
 * it call the private constructor. The object keeps the views found at bind time, and getRoot
 * gives back the LinearLayout they hang from. A layout lacking any of the eleven ids makes bind
 * throw instead of returning a partial binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActLoanHisDetailBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actLoanHisDetailTvApplyEndTime;

  @NonNull
  public final TextView actLoanHisDetailTvApplyLilv;

  @NonNull
  public final TextView actLoanHisDetailTvApplyMoney;

  @NonNull
  public final TextView actLoanHisDetailTvApplyName;

  @NonNull
  public final TextView actLoanHisDetailTvApplyNum;

  @NonNull
  public final TextView actLoanHisDetailTvApplyStatus;

  @NonNull
  public final TextView actLoanHisDetailTvApplyStockCode;

  @NonNull
  public final TextView actLoanHisDetailTvApplyStockNum;

  @NonNull
  public final TextView actLoanHisDetailTvApplyTime;

  @NonNull
  public final TextView actLoanHisDetailTvApplyType;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores them without further checks.
   */
  private ActLoanHisDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actLoanHisDetailTvApplyEndTime,
      @NonNull TextView actLoanHisDetailTvApplyLilv, @NonNull TextView actLoanHisDetailTvApplyMoney,
      @NonNull TextView actLoanHisDetailTvApplyName, @NonNull TextView actLoanHisDetailTvApplyNum,
      @NonNull TextView actLoanHisDetailTvApplyStatus,
      @NonNull TextView actLoanHisDetailTvApplyStockCode,
      @NonNull TextView actLoanHisDetailTvApplyStockNum,
      @NonNull TextView actLoanHisDetailTvApplyTime, @NonNull TextView actLoanHisDetailTvApplyType,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.actLoanHisDetailTvApplyEndTime = actLoanHisDetailTvApplyEndTime;
    this.actLoanHisDetailTvApplyLilv = actLoanHisDetailTvApplyLilv;
    this.actLoanHisDetailTvApplyMoney = actLoanHisDetailTvApplyMoney;
    this.actLoanHisDetailTvApplyName = actLoanHisDetailTvApplyName;
    this.actLoanHisDetailTvApplyNum = actLoanHisDetailTvApplyNum;
    this.actLoanHisDetailTvApplyStatus = actLoanHisDetailTvApplyStatus;
    this.actLoanHisDetailTvApplyStockCode = actLoanHisDetailTvApplyStockCode;
    this.actLoanHisDetailTvApplyStockNum = actLoanHisDetailTvApplyStockNum;
    this.actLoanHisDetailTvApplyTime = actLoanHisDetailTvApplyTime;
    this.actLoanHisDetailTvApplyType = actLoanHisDetailTvApplyType;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoanHisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to apply to and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoanHisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false to the inflater, so the parent only supplies layout
    // parameters for the root. Any attaching is done by addView below, so that bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.act_loan_his_detail, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoanHisDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Views are looked up in this fixed order, so when several ids are missing the exception names
    // only the first one reached. For example, with both apply_lilv and title absent, id still
    // holds R.id.act_loan_his_detail_tv_apply_lilv when the break fires, and the message names
    // that id.
    missingId: {
      id = R.id.act_loan_his_detail_tv_apply_end_time;
      // findChildViewById searches below rootView and yields null when the id is absent. Its
      // generic result is cast to TextView on assignment, so a view of another type under this id
      // throws ClassCastException instead of reaching the break.
      TextView actLoanHisDetailTvApplyEndTime = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyEndTime == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_lilv;
      TextView actLoanHisDetailTvApplyLilv = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyLilv == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_money;
      TextView actLoanHisDetailTvApplyMoney = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyMoney == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_name;
      TextView actLoanHisDetailTvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyName == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_num;
      TextView actLoanHisDetailTvApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyNum == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_status;
      TextView actLoanHisDetailTvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyStatus == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_stock_code;
      TextView actLoanHisDetailTvApplyStockCode = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyStockCode == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_stock_num;
      TextView actLoanHisDetailTvApplyStockNum = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyStockNum == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_time;
      TextView actLoanHisDetailTvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyTime == null) {
        break missingId;
      }

      id = R.id.act_loan_his_detail_tv_apply_type;
      TextView actLoanHisDetailTvApplyType = ViewBindings.findChildViewById(rootView, id);
      if (actLoanHisDetailTvApplyType == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown here even though every lookup succeeded.
      return new ActLoanHisDetailBinding((LinearLayout) rootView, actLoanHisDetailTvApplyEndTime,
          actLoanHisDetailTvApplyLilv, actLoanHisDetailTvApplyMoney, actLoanHisDetailTvApplyName,
          actLoanHisDetailTvApplyNum, actLoanHisDetailTvApplyStatus, actLoanHisDetailTvApplyStockCode,
          actLoanHisDetailTvApplyStockNum, actLoanHisDetailTvApplyTime, actLoanHisDetailTvApplyType,
          title);
    }
    // Only reached through a break, so id names the view that was not found; the lookup turns that
    // integer into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is package-qualified, e.g. "Missing required view with ID:
    // com.obdatro.imaster:id/title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
