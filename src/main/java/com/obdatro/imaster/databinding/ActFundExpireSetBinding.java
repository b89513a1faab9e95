/*
 * Wraps an inflated act_fund_expire_set layout and keeps typed references to its root LinearLayout
 * and five child views, so callers skip repeated id lookups. Both inflate overloads end in bind,
 * which resolves each child by id and builds the instance only when all five are found. A missing
 * child makes bind throw a NullPointerException that names the missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundExpireSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final EditText investAmountEt;

  @NonNull
  public final TextView investTypeTv;

  @NonNull
  public final TextView investValTv;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so bind is the only way an instance gets built, and every field is therefore non-null
   * once it exists.
   */
  private ActFundExpireSetBinding(@NonNull LinearLayout rootView, @NonNull Button commitBtn,
      @NonNull EditText investAmountEt, @NonNull TextView investTypeTv,
      @NonNull TextView investValTv, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.investAmountEt = investAmountEt;
    this.investTypeTv = investTypeTv;
    this.investValTv = investValTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundExpireSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundExpireSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // returned root is the layout's own top view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_fund_expire_set, parent, false);
    if (attachToParent) {
      // Uses parent without a check, so passing attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundExpireSetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the view that was not
    // found. Lookups run in the order shown, so only the first missing one is reported.
    missingId: {
      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.invest_amount_et;
      EditText investAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (investAmountEt == null) {
        break missingId;
      }

      id = R.id.invest_type_tv;
      TextView investTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (investTypeTv == null) {
        break missingId;
      }

      id = R.id.invest_val_tv;
      TextView investValTv = ViewBindings.findChildViewById(rootView, id);
      if (investValTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActFundExpireSetBinding((LinearLayout) rootView, commitBtn, investAmountEt,
          investTypeTv, investValTv, title);
    }
    // getResourceName turns the numeric id into its "package:id/name" form. For example, if
    // invest_amount_et is missing, the message ends in ":id/invest_amount_et".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
