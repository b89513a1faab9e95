/*
 * Wraps the hx_wt_ipo_purchase_title_back_elder_button layout, exposing only its linear-layout
 * root since no child views are bound.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseTitleBackElderButtonBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private HxWtIpoPurchaseTitleBackElderButtonBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseTitleBackElderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true, which needs
   * a non-null parent.
   */
  @NonNull
  public static HxWtIpoPurchaseTitleBackElderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_title_back_elder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseTitleBackElderButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is an explicit null test on the root, reported
    // as a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root element is an HXUILinearLayout.
    return new HxWtIpoPurchaseTitleBackElderButtonBinding((HXUILinearLayout) rootView);
  }
}
