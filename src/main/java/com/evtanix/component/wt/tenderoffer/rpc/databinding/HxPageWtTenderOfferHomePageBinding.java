/*
 * Wraps a layout whose root is itself an HXUIMenuListView; there are no child views to look up, so
 * the binding holds only the root.
 */
package com.evtanix.component.wt.tenderoffer.rpc.databinding;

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
    // attachToRoot is false, so root is the inflated menu list view; a non-null parent is used
    // only for its layout params, and attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferHomePageBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labelled block, so a null root is rejected explicitly
    // instead of failing inside the constructor call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not an HXUIMenuListView.
    return new HxPageWtTenderOfferHomePageBinding((HXUIMenuListView) rootView);
  }
}
