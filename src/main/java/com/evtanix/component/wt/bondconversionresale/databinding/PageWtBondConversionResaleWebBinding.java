/*
 * Binds the bond conversion resale web page layout. Its root is itself the HXUIFrameLayout exposed
 * as webContainer, so getRoot() and webContainer refer to the same view.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondConversionResaleWebBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIFrameLayout webContainer;

  private PageWtBondConversionResaleWebBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUIFrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondConversionResaleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondConversionResaleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to parent afterwards only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.page_wt_bond_conversion_resale_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondConversionResaleWebBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the root is cast directly, so a layout whose root is not an
    // HXUIFrameLayout fails with ClassCastException.
    HXUIFrameLayout webContainer = (HXUIFrameLayout) rootView;

    return new PageWtBondConversionResaleWebBinding((HXUIFrameLayout) rootView, webContainer);
  }
}
