/*
 * Wraps the hx_page_wt_tender_offer_home_page layout, whose root is itself an HXUIMenuListView and
 * which exposes no child views. inflate creates the view from the layout and passes it to bind,
 * which only checks and casts the root.
 */
package com.evtanix.component.wt.tenderoffer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class HxPageWtTenderOfferHomePageBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private HxPageWtTenderOfferHomePageBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxPageWtTenderOfferHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent here, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferHomePageBinding bind(@NonNull View rootView) {
    // With no child lookups, this null guard is the only check. A root of any other type fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxPageWtTenderOfferHomePageBinding((HXUIMenuListView) rootView);
  }
}
