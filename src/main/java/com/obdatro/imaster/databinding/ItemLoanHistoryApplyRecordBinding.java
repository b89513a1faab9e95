/*
 * Inflates or wraps the loan history apply-record item layout and keeps references to its seven
 * child views: a button, a nested LinearLayout and five text views. inflate builds the tree and
 * hands it to bind. bind checks the children by id in field order, and any missing one stops
 * construction with an exception naming it, so no instance has a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemLoanHistoryApplyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so bind fails with ClassCastException if the view with this id is another
   * kind of view.
   */
  @NonNull
  public final Button btnLoanApplyContractDetail;

  @NonNull
  public final LinearLayout llLoanApplyFailedCause;

  @NonNull
  public final TextView tvLoanApplyDate;

  @NonNull
  public final TextView tvLoanApplyFailedCause;

  @NonNull
  public final TextView tvLoanApplyIdInfo;

  @NonNull
  public final TextView tvLoanApplyStatus;

  @NonNull
  public final TextView tvLoanApplyTitle;

  /**
   * Reached only from bind, after every argument has been found; the constructor itself validates
   * nothing.
   */
  private ItemLoanHistoryApplyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoanApplyContractDetail, @NonNull LinearLayout llLoanApplyFailedCause,
      @NonNull TextView tvLoanApplyDate, @NonNull TextView tvLoanApplyFailedCause,
      @NonNull TextView tvLoanApplyIdInfo, @NonNull TextView tvLoanApplyStatus,
      @NonNull TextView tvLoanApplyTitle) {
    this.rootView = rootView;
    this.btnLoanApplyContractDetail = btnLoanApplyContractDetail;
    this.llLoanApplyFailedCause = llLoanApplyFailedCause;
    this.tvLoanApplyDate = tvLoanApplyDate;
    this.tvLoanApplyFailedCause = tvLoanApplyFailedCause;
    this.tvLoanApplyIdInfo = tvLoanApplyIdInfo;
    this.tvLoanApplyStatus = tvLoanApplyStatus;
    this.tvLoanApplyTitle = tvLoanApplyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoanHistoryApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is inflated detached and the caller must add
    // getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoanHistoryApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the item's own view; addView then attaches it only
    // when asked, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.item_loan_history_apply_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoanHistoryApplyRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id is stored before each lookup, so on a miss it always names the view that failed;
      // with btn_loan_apply_contract_detail absent, nothing later is looked up.
      id = R.id.btn_loan_apply_contract_detail;
      Button btnLoanApplyContractDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoanApplyContractDetail == null) {
        break missingId;
      }

      id = R.id.ll_loan_apply_failed_cause;
      LinearLayout llLoanApplyFailedCause = ViewBindings.findChildViewById(rootView, id);
      if (llLoanApplyFailedCause == null) {
        break missingId;
      }

      id = R.id.tv_loan_apply_date;
      TextView tvLoanApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_loan_apply_failed_cause;
      TextView tvLoanApplyFailedCause = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanApplyFailedCause == null) {
        break missingId;
      }

      id = R.id.tv_loan_apply_id_info;
      TextView tvLoanApplyIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanApplyIdInfo == null) {
        break missingId;
      }

      id = R.id.tv_loan_apply_status;
      TextView tvLoanApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_loan_apply_title;
      TextView tvLoanApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanApplyTitle == null) {
        break missingId;
      }

      // All seven children were found; the root cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ItemLoanHistoryApplyRecordBinding((LinearLayout) rootView,
          btnLoanApplyContractDetail, llLoanApplyFailedCause, tvLoanApplyDate, tvLoanApplyFailedCause,
          tvLoanApplyIdInfo, tvLoanApplyStatus, tvLoanApplyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
