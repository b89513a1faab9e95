/*
 * Wraps the LinearLayout root of hx_hangqing_bankuai_rmzs_more_layout. No child view is bound by
 * id, so the binding holds only that root, and both inflate overloads end in bind.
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

public final class HxHangqingBankuaiRmzsMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HxHangqingBankuaiRmzsMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiRmzsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_rmzs_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiRmzsMoreLayoutBinding bind(@NonNull View rootView) {
    // The null check is the only validation here. A non-null root that is not a LinearLayout
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxHangqingBankuaiRmzsMoreLayoutBinding((LinearLayout) rootView);
  }
}
