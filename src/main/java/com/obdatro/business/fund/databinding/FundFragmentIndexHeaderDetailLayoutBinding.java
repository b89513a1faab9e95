/*
 * Binds the fund_fragment_index_header_detail_layout layout, a ConstraintLayout whose nineteen
 * required children include LinearLayout groups, an ImageView, a plain View (dv1), many TextViews
 * and one AutofitTextView. inflate builds the tree from the resource and passes its root to bind.
 * bind searches for each child by id in a fixed order, and the first missing one aborts with a
 * NullPointerException naming that id. On success, every lookup result goes into the private
 * constructor, so each public field of a returned object refers to a real view. Nothing here sets
 * text or listeners; callers fill the views after binding.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

import me.grantland.widget.AutofitTextView;

public final class FundFragmentIndexHeaderDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, and the lookup in bind assigns to that type, so the view under
   * cl_index_detail must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout clIndexDetail;

  /**
   * Held only as View, so callers get no subtype methods without casting.
   */
  @NonNull
  public final View dv1;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final LinearLayout llIndexInstruction;

  @NonNull
  public final LinearLayout llIndexOtherDetail;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDataInstruction;

  @NonNull
  public final TextView tvDividendYield;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvEarningsTitle;

  @NonNull
  public final TextView tvIndexInstruction;

  /**
   * AutofitTextView comes from the me.grantland widget library; the view under tv_index_number
   * must be that class, or the assignment in bind fails.
   */
  @NonNull
  public final AutofitTextView tvIndexNumber;

  @NonNull
  public final TextView tvIndexPb;

  @NonNull
  public final TextView tvIndexPbCenter;

  @NonNull
  public final TextView tvIndexPbPercent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNowPe;

  @NonNull
  public final TextView tvPePercent;

  @NonNull
  public final TextView tvRoe;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter after
   * checking each for null.
   */
  private FundFragmentIndexHeaderDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clIndexDetail, @NonNull View dv1, @NonNull ImageView ivInstruction,
      @NonNull LinearLayout llIndexInstruction, @NonNull LinearLayout llIndexOtherDetail,
      @NonNull TextView tvCode, @NonNull TextView tvDataInstruction,
      @NonNull TextView tvDividendYield, @NonNull TextView tvEarnings,
      @NonNull TextView tvEarningsTitle, @NonNull TextView tvIndexInstruction,
      @NonNull AutofitTextView tvIndexNumber, @NonNull TextView tvIndexPb,
      @NonNull TextView tvIndexPbCenter, @NonNull TextView tvIndexPbPercent,
      @NonNull TextView tvName, @NonNull TextView tvNowPe, @NonNull TextView tvPePercent,
      @NonNull TextView tvRoe) {
    this.rootView = rootView;
    this.clIndexDetail = clIndexDetail;
    this.dv1 = dv1;
    this.ivInstruction = ivInstruction;
    this.llIndexInstruction = llIndexInstruction;
    this.llIndexOtherDetail = llIndexOtherDetail;
    this.tvCode = tvCode;
    this.tvDataInstruction = tvDataInstruction;
    this.tvDividendYield = tvDividendYield;
    this.tvEarnings = tvEarnings;
    this.tvEarningsTitle = tvEarningsTitle;
    this.tvIndexInstruction = tvIndexInstruction;
    this.tvIndexNumber = tvIndexNumber;
    this.tvIndexPb = tvIndexPb;
    this.tvIndexPbCenter = tvIndexPbCenter;
    this.tvIndexPbPercent = tvIndexPbPercent;
    this.tvName = tvName;
    this.tvNowPe = tvNowPe;
    this.tvPePercent = tvPePercent;
    this.tvRoe = tvRoe;
  }

  /**
   * Returns the ConstraintLayout root, the only access to the tree besides the public child
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FundFragmentIndexHeaderDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate for layout params but always uses attachToRoot false, so bind
   * receives the layout root itself rather than the parent. Attachment is done separately by
   * addView when asked.
   */
  @NonNull
  public static FundFragmentIndexHeaderDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_index_header_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentIndexHeaderDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Nineteen lookups follow, each setting id first so the failure path knows which one missed.
    // For example, if only tv_roe is absent, eighteen lookups succeed and the message names
    // tv_roe.
    missingId: {
      id = R.id.cl_index_detail;
      LinearLayout clIndexDetail = ViewBindings.findChildViewById(rootView, id);
      if (clIndexDetail == null) {
        break missingId;
      }

      // dv1 is searched as a plain View, so any view class under that id satisfies this step.
      id = R.id.dv1;
      View dv1 = ViewBindings.findChildViewById(rootView, id);
      if (dv1 == null) {
        break missingId;
      }

      id = R.id.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.ll_index_instruction;
      LinearLayout llIndexInstruction = ViewBindings.findChildViewById(rootView, id);
      if (llIndexInstruction == null) {
        break missingId;
      }

      id = R.id.ll_index_other_detail;
      LinearLayout llIndexOtherDetail = ViewBindings.findChildViewById(rootView, id);
      if (llIndexOtherDetail == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_data_instruction;
      TextView tvDataInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvDataInstruction == null) {
        break missingId;
      }

      id = R.id.tv_dividend_yield;
      TextView tvDividendYield = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendYield == null) {
        break missingId;
      }

      id = R.id.tv_earnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tv_earnings_title;
      TextView tvEarningsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningsTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_instruction;
      TextView tvIndexInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexInstruction == null) {
        break missingId;
      }

      // This is the only lookup typed to a third-party class; a plain TextView under
      // tv_index_number would fail the assignment with ClassCastException rather than reach the
      // null check.
      id = R.id.tv_index_number;
      AutofitTextView tvIndexNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexNumber == null) {
        break missingId;
      }

      id = R.id.tv_index_pb;
      TextView tvIndexPb = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPb == null) {
        break missingId;
      }

      id = R.id.tv_index_pb_center;
      TextView tvIndexPbCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPbCenter == null) {
        break missingId;
      }

      id = R.id.tv_index_pb_percent;
      TextView tvIndexPbPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPbPercent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_now_pe;
      TextView tvNowPe = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPe == null) {
        break missingId;
      }

      id = R.id.tv_pe_percent;
      TextView tvPePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPePercent == null) {
        break missingId;
      }

      id = R.id.tv_roe;
      TextView tvRoe = ViewBindings.findChildViewById(rootView, id);
      if (tvRoe == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, which matches the parameter list.
      // Swapping two TextView arguments would still compile but would store the wrong views in
      // those fields.
      return new FundFragmentIndexHeaderDetailLayoutBinding((ConstraintLayout) rootView,
          clIndexDetail, dv1, ivInstruction, llIndexInstruction, llIndexOtherDetail, tvCode,
          tvDataInstruction, tvDividendYield, tvEarnings, tvEarningsTitle, tvIndexInstruction,
          tvIndexNumber, tvIndexPb, tvIndexPbCenter, tvIndexPbPercent, tvName, tvNowPe, tvPePercent,
          tvRoe);
    }
    // Turns the int id back into its resource name, so the message reads like package:id/tv_code
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
