/*
 * Binds the elder region sector layout through its root, typed as RegionComponent like the
 * non-elder region binding. Each inflate call builds the tree from the elder layout resource and
 * hands it to bind. bind throws on null and casts, so the elder layout's top element must also be
 * a RegionComponent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.sector.child.RegionComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorRegionElderBinding implements ViewBinding {
  @NonNull
  private final RegionComponent rootView;

  private HxHangqingBankuaiSectorRegionElderBinding(@NonNull RegionComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RegionComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorRegionElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorRegionElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; addView attaches afterwards, so
    // passing true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_region_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorRegionElderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RegionComponent ends in ClassCastException.
    return new HxHangqingBankuaiSectorRegionElderBinding((RegionComponent) rootView);
  }
}
