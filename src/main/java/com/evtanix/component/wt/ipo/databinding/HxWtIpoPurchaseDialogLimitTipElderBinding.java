package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogLimitTipElderBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  private HxWtIpoPurchaseDialogLimitTipElderBinding(@NonNull HXUIScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because attach is always false. The manual addView
    // below then attaches the view, and that step requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_limit_tip_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipElderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxWtIpoPurchaseDialogLimitTipElderBinding((HXUIScrollView) rootView);
  }
}
