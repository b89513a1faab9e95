/*
 * Wraps the inflated style sector layout by its root, typed as StyleComponent, with no child view
 * fields. The inflate overloads build the tree from the style layout resource and pass it to bind.
 * bind checks for null and casts, so the layout's root element must be a StyleComponent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.sector.child.StyleComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiSectorStyleBinding implements ViewBinding {
  @NonNull
  private final StyleComponent rootView;

  private HxHangqingBankuaiSectorStyleBinding(@NonNull StyleComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StyleComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiSectorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, giving back a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiSectorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only sets layout params, and addView then attaches,
    // requiring a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_sector_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiSectorStyleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a StyleComponent.
    return new HxHangqingBankuaiSectorStyleBinding((StyleComponent) rootView);
  }
}
