/*
 * Wraps the root of the hx_wt_ipo_purchase_dialog_limit_tip layout, an HXUIScrollView, behind the
 * ViewBinding interface, and exposes no child views. Both inflate overloads end in bind, which
 * checks only for null and then casts the root. A layout whose root is not an HXUIScrollView
 * therefore fails in bind with a ClassCastException.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogLimitTipBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  private HxWtIpoPurchaseDialogLimitTipBinding(@NonNull HXUIScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_limit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxWtIpoPurchaseDialogLimitTipBinding((HXUIScrollView) rootView);
  }
}
