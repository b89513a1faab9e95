/*
 * Binds the fund confirmation dialog layout, giving typed access to two buttons, two LinearLayouts
 * and seven TextViews found under a LinearLayout root. inflate loads the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up each id in turn and either builds the
 * binding with every field non-null or throws a NullPointerException naming the first id not
 * found. Callers read the public final fields afterwards; nothing here changes them later.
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

/**
 * Eleven child views plus the root, each final and non-null once bind returns.
 */
public final class FundConfirmDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView fundAmount1Tv;

  @NonNull
  public final TextView fundAmount2Tv;

  @NonNull
  public final TextView fundCodeTv;

  @NonNull
  public final LinearLayout fundLine1Ll;

  @NonNull
  public final LinearLayout fundLine2Ll;

  @NonNull
  public final TextView fundNameTv;

  @NonNull
  public final TextView fundTip1Tv;

  @NonNull
  public final TextView fundTip2Tv;

  @NonNull
  public final TextView fundTitleTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument against null.
   */
  private FundConfirmDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogLeftBtn, @NonNull Button dialogRightBtn,
      @NonNull TextView fundAmount1Tv, @NonNull TextView fundAmount2Tv,
      @NonNull TextView fundCodeTv, @NonNull LinearLayout fundLine1Ll,
      @NonNull LinearLayout fundLine2Ll, @NonNull TextView fundNameTv,
      @NonNull TextView fundTip1Tv, @NonNull TextView fundTip2Tv, @NonNull TextView fundTitleTv) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.fundAmount1Tv = fundAmount1Tv;
    this.fundAmount2Tv = fundAmount2Tv;
    this.fundCodeTv = fundCodeTv;
    this.fundLine1Ll = fundLine1Ll;
    this.fundLine2Ll = fundLine2Ll;
    this.fundNameTv = fundNameTv;
    this.fundTip1Tv = fundTip1Tv;
    this.fundTip2Tv = fundTip2Tv;
    this.fundTitleTv = fundTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building the view with no parent: the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because LayoutInflater returns the parent itself when
    // attaching and bind must receive the inflated root; the addView below attaches instead, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_confirm_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundConfirmDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // If both buttons are found but fund_amount1_tv is not, the block breaks here with id still
      // equal to that id, and the eight lookups after it never run.
      id = R.id.fund_amount1_tv;
      TextView fundAmount1Tv = ViewBindings.findChildViewById(rootView, id);
      if (fundAmount1Tv == null) {
        break missingId;
      }

      id = R.id.fund_amount2_tv;
      TextView fundAmount2Tv = ViewBindings.findChildViewById(rootView, id);
      if (fundAmount2Tv == null) {
        break missingId;
      }

      id = R.id.fund_code_tv;
      TextView fundCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundCodeTv == null) {
        break missingId;
      }

      // The row is asked for as a LinearLayout, so a view of another class under fund_line1_ll
      // would throw ClassCastException at this assignment rather than reach the null check.
      id = R.id.fund_line1_ll;
      LinearLayout fundLine1Ll = ViewBindings.findChildViewById(rootView, id);
      if (fundLine1Ll == null) {
        break missingId;
      }

      id = R.id.fund_line2_ll;
      LinearLayout fundLine2Ll = ViewBindings.findChildViewById(rootView, id);
      if (fundLine2Ll == null) {
        break missingId;
      }

      id = R.id.fund_name_tv;
      TextView fundNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTv == null) {
        break missingId;
      }

      id = R.id.fund_tip1_tv;
      TextView fundTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (fundTip1Tv == null) {
        break missingId;
      }

      id = R.id.fund_tip2_tv;
      TextView fundTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (fundTip2Tv == null) {
        break missingId;
      }

      id = R.id.fund_title_tv;
      TextView fundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fundTitleTv == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FundConfirmDialogViewBinding((LinearLayout) rootView, dialogLeftBtn, dialogRightBtn,
          fundAmount1Tv, fundAmount2Tv, fundCodeTv, fundLine1Ll, fundLine2Ll, fundNameTv,
          fundTip1Tv, fundTip2Tv, fundTitleTv);
    }
    // Only reached through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
