/*
 * Binds the backtest rule tip dialog layout, which exposes no child views, only its LinearLayout
 * root. inflate builds the view and bind wraps it without any id lookups.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.business.fund.R;

public final class FundDialogTipBacktestRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FundDialogTipBacktestRuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogTipBacktestRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogTipBacktestRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_tip_backtest_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipBacktestRuleBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes; a null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new FundDialogTipBacktestRuleBinding((LinearLayout) rootView);
  }
}
