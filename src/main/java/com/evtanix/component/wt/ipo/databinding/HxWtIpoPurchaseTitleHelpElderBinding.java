/*
 * Wraps the hx_wt_ipo_purchase_title_help_elder layout and exposes only its HXUIRelativeLayout
 * root, with no child views bound.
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

public final class HxWtIpoPurchaseTitleHelpElderBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  private HxWtIpoPurchaseTitleHelpElderBinding(@NonNull HXUIRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseTitleHelpElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only if attachToParent is true; a null
   * parent in that case throws at addView.
   */
  @NonNull
  public static HxWtIpoPurchaseTitleHelpElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_title_help_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseTitleHelpElderBinding bind(@NonNull View rootView) {
    // An explicit null test on the root is the only validation, since there are no children to
    // resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root element is an HXUIRelativeLayout.
    return new HxWtIpoPurchaseTitleHelpElderBinding((HXUIRelativeLayout) rootView);
  }
}
