/*
 * Wraps the sub_otc_holding layout, a LinearLayout root, and holds six children of mixed types:
 * two TextViews, one ImageView and three LinearLayouts. Both inflate overloads end in bind, which
 * resolves the children by id in a fixed order and returns a binding only if all six exist.
 * Otherwise it throws a NullPointerException naming the first one it could not find, so a
 * successful binding never has a null field.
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

public final class SubOtcHoldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivCommonProblem;

  @NonNull
  public final ImageView ivOtcArrow;

  @NonNull
  public final LinearLayout llOtcHis;

  @NonNull
  public final LinearLayout llOtcProblem;

  @NonNull
  public final LinearLayout llOtcRemind;

  @NonNull
  public final TextView tvOtcRemind;

  private SubOtcHoldingBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCommonProblem,
      @NonNull ImageView ivOtcArrow, @NonNull LinearLayout llOtcHis,
      @NonNull LinearLayout llOtcProblem, @NonNull LinearLayout llOtcRemind,
      @NonNull TextView tvOtcRemind) {
    this.rootView = rootView;
    this.ivCommonProblem = ivCommonProblem;
    this.ivOtcArrow = ivOtcArrow;
    this.llOtcHis = llOtcHis;
    this.llOtcProblem = llOtcProblem;
    this.llOtcRemind = llOtcRemind;
    this.tvOtcRemind = tvOtcRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubOtcHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubOtcHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with parent used only for layout params; attaching happens
    // in addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_otc_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubOtcHoldingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Checks run iv_common_problem, iv_otc_arrow, ll_otc_his, ll_otc_problem, ll_otc_remind,
    // tv_otc_remind; if ll_otc_his and tv_otc_remind are both missing, id stops at R.id.ll_otc_his
    // and only that one is reported.
    missingId: {
      id = R.id.iv_common_problem;
      // findChildViewById is generic, so assigning to TextView casts the result; a view of another
      // type under this id throws ClassCastException here instead of taking the missing-view path.
      TextView ivCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonProblem == null) {
        break missingId;
      }

      id = R.id.iv_otc_arrow;
      ImageView ivOtcArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOtcArrow == null) {
        break missingId;
      }

      id = R.id.ll_otc_his;
      LinearLayout llOtcHis = ViewBindings.findChildViewById(rootView, id);
      if (llOtcHis == null) {
        break missingId;
      }

      id = R.id.ll_otc_problem;
      LinearLayout llOtcProblem = ViewBindings.findChildViewById(rootView, id);
      if (llOtcProblem == null) {
        break missingId;
      }

      id = R.id.ll_otc_remind;
      LinearLayout llOtcRemind = ViewBindings.findChildViewById(rootView, id);
      if (llOtcRemind == null) {
        break missingId;
      }

      id = R.id.tv_otc_remind;
      TextView tvOtcRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcRemind == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SubOtcHoldingBinding((LinearLayout) rootView, ivCommonProblem, ivOtcArrow,
          llOtcHis, llOtcProblem, llOtcRemind, tvOtcRemind);
    }
    // The resource name has the form package:type/entry, which tells which of the six ids stopped
    // the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
