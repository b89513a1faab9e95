/*
 * Binds the page_wt_bond_conversion_resale_web layout, whose root view is also the web container,
 * so binding needs no child lookups.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

/** A ViewBinding for the layout file. */
public final class PageWtBondConversionResaleWebBinding implements ViewBinding {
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
    // Passing false keeps the inflater from attaching the view, leaving the single addView below
    // to do it when attachToParent is true.
    View root = inflater.inflate(R.layout.page_wt_bond_conversion_resale_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondConversionResaleWebBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-view error of the other bindings, since no id
    // is searched here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same object; a root that is not an HXUIFrameLayout fails this cast.
    HXUIFrameLayout webContainer = (HXUIFrameLayout) rootView;

    return new PageWtBondConversionResaleWebBinding((HXUIFrameLayout) rootView, webContainer);
  }
}
