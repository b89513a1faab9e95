/*
 * Wraps the fund_dialog_tip_sort_broadindex layout, whose root LinearLayout is the only view it
 * exposes. inflate builds the tree and passes its root to bind, which checks only that the root is
 * non-null, so any child views stay reachable only through getRoot.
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

public final class FundDialogTipSortBroadindexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FundDialogTipSortBroadindexBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogTipSortBroadindexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogTipSortBroadindexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_tip_sort_broadindex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipSortBroadindexBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, with the parameter name as the message, since there is no
    // child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FundDialogTipSortBroadindexBinding((LinearLayout) rootView);
  }
}
