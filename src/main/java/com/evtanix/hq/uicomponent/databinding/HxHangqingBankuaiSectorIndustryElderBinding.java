/*
 * Binds the elder industry sector layout, keeping its root typed as IndustryComponent, the same
 * root type as the non-elder industry binding. Each inflate overload builds the tree from the
 * elder layout resource and passes it to bind. bind checks for null and casts the view, so the
 * elder layout must also have an IndustryComponent root.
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

public final class HxHangqingBankuaiSectorIndustryElderBinding implements ViewBinding {
  @NonNull
  private final IndustryComponent rootView;

  private HxHangqingBankuaiSectorIndustryElderBinding(@NonNull IndustryComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IndustryComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorIndustryElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorIndustryElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params during inflation; attaching is done by hand
    // next, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_industry_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorIndustryElderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given view is not an IndustryComponent.
    return new HxHangqingBankuaiSectorIndustryElderBinding((IndustryComponent) rootView);
  }
}
