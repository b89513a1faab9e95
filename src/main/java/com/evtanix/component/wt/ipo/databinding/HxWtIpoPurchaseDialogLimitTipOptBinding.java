package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogLimitTipOptBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  private HxWtIpoPurchaseDialogLimitTipOptBinding(@NonNull HXUIScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflation only borrows the parent's layout params. The later
    // addView does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_limit_tip_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogLimitTipOptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxWtIpoPurchaseDialogLimitTipOptBinding((HXUIScrollView) rootView);
  }
}
