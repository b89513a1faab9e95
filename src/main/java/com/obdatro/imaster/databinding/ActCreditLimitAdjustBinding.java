/*
 * Gives typed access to the six views of the act_credit_limit_adjust layout, among them a
 * CTradeTitleView stored as title. inflate builds the tree and delegates to bind, which resolves
 * each id in turn and either constructs the binding or throws with the name of the first id that
 * has no matching view. All fields are final and non-null once the binding exists.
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
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class ActCreditLimitAdjustBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose LinearLayout return type narrows the View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdjustLimit;

  @NonNull
  public final EditText etApplyQuota;

  /**
   * A view with id title that is not a CTradeTitleView makes bind throw ClassCastException when it
   * is assigned here.
   */
  @NonNull
  public final CTradeTitleView title;

  @NonNull
  public final TextView tvCurrentQuota;

  @NonNull
  public final TextView tvLimitAdjustTip;

  @NonNull
  public final TextView tvTopLimit;

  /**
   * Private; bind is the only caller and passes only views it has already checked.
   */
  private ActCreditLimitAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdjustLimit, @NonNull EditText etApplyQuota,
      @NonNull CTradeTitleView title, @NonNull TextView tvCurrentQuota,
      @NonNull TextView tvLimitAdjustTip, @NonNull TextView tvTopLimit) {
    this.rootView = rootView;
    this.btnAdjustLimit = btnAdjustLimit;
    this.etApplyQuota = etApplyQuota;
    this.title = title;
    this.tvCurrentQuota = tvCurrentQuota;
    this.tvLimitAdjustTip = tvLimitAdjustTip;
    this.tvTopLimit = tvTopLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCreditLimitAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because parent.addView runs on it.
   */
  @NonNull
  public static ActCreditLimitAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; parent, when present, is used only for
    // layout params before the explicit addView below.
    View root = inflater.inflate(R.layout.act_credit_limit_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCreditLimitAdjustBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_adjust_limit;
      // Looks only among views below rootView; a null result sends control past the block to the
      // error path.
      Button btnAdjustLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustLimit == null) {
        break missingId;
      }

      id = R.id.et_apply_quota;
      EditText etApplyQuota = ViewBindings.findChildViewById(rootView, id);
      if (etApplyQuota == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_current_quota;
      TextView tvCurrentQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentQuota == null) {
        break missingId;
      }

      id = R.id.tv_limit_adjust_tip;
      TextView tvLimitAdjustTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitAdjustTip == null) {
        break missingId;
      }

      id = R.id.tv_top_limit;
      TextView tvTopLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLimit == null) {
        break missingId;
      }

      // The root is cast only after all six views are found, so a root that is not a LinearLayout
      // raises ClassCastException here.
      return new ActCreditLimitAdjustBinding((LinearLayout) rootView, btnAdjustLimit, etApplyQuota,
          title, tvCurrentQuota, tvLimitAdjustTip, tvTopLimit);
    }
    // id names the first lookup that failed; with tv_current_quota and tv_top_limit both absent,
    // tv_current_quota is reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
