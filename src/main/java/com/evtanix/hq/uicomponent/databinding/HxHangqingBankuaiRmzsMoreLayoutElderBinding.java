/*
 * Wraps the LinearLayout root of hx_hangqing_bankuai_rmzs_more_layout_elder and binds no children,
 * so getRoot() is its only view accessor. The inflate overloads create the root and pass it to
 * bind.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiRmzsMoreLayoutElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HxHangqingBankuaiRmzsMoreLayoutElderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiRmzsMoreLayoutElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsMoreLayoutElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does it below, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_rmzs_more_layout_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsMoreLayoutElderBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is rootView. Otherwise the root
    // is cast, which throws ClassCastException if it is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxHangqingBankuaiRmzsMoreLayoutElderBinding((LinearLayout) rootView);
  }
}
