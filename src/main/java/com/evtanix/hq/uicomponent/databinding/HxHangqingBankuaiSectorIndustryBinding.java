/*
 * Holds the inflated industry sector layout through its root, typed as IndustryComponent, and
 * keeps no child views. The inflate overloads build the tree from the industry layout resource and
 * pass it to bind. bind turns a null view into NullPointerException and casts the rest, so the
 * layout's top element must be an IndustryComponent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.sector.child.IndustryComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorIndustryBinding implements ViewBinding {
  @NonNull
  private final IndustryComponent rootView;

  private HxHangqingBankuaiSectorIndustryBinding(@NonNull IndustryComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IndustryComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, leaving layout params for the
    // caller to set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows parent for layout params; the explicit
    // addView attaches it, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorIndustryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-IndustryComponent root throws ClassCastException here.
    return new HxHangqingBankuaiSectorIndustryBinding((IndustryComponent) rootView);
  }
}
