/*
 * Wraps a dialog content layout rooted in an HXUIRelativeLayout that exposes no child views, so
 * the binding carries only its root. inflate builds the layout and calls bind, which checks the
 * view for null and then casts it.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogContentBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  private HxWtIpoPurchaseDialogContentBinding(@NonNull HXUIRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogContentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null view fail here with
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because there are no children to look up, the only other way to fail here is a
    // ClassCastException when the root is not an HXUIRelativeLayout.
    return new HxWtIpoPurchaseDialogContentBinding((HXUIRelativeLayout) rootView);
  }
}
