/*
 * Wraps the root of the self-stock head layout, an HXUIConstraintLayout with no child views
 * exposed, so the binding carries only that root. The inflate overloads create the layout and end
 * in bind, and an already inflated view can be passed to bind directly.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockLayoutSelfStockHeadBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  private HxHqSelfstockLayoutSelfStockHeadBinding(@NonNull HXUIConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockLayoutSelfStockHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockLayoutSelfStockHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot is false. Attaching
    // happens just below, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_layout_self_stock_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockLayoutSelfStockHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new HxHqSelfstockLayoutSelfStockHeadBinding((HXUIConstraintLayout) rootView);
  }
}
