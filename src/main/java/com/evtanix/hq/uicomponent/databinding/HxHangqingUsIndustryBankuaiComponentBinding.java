/*
 * Binds the hx_hangqing_us_industry_bankuai_component layout, exposing its
 * USIndustryBanKuaiComponent root and one linear layout looked up by the top_content_are id.
 * inflate always ends in bind. bind requires that child first and casts the root only after the
 * child is found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.plate.us.USIndustryBanKuaiComponent;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingUsIndustryBankuaiComponentBinding implements ViewBinding {
  @NonNull
  private final USIndustryBanKuaiComponent rootView;

  /**
   * findViewById searches the whole subtree of the root, so this layout need not be a direct
   * child.
   */
  @NonNull
  public final HXUILinearLayout topContentAre;

  private HxHangqingUsIndustryBankuaiComponentBinding(@NonNull USIndustryBanKuaiComponent rootView,
      @NonNull HXUILinearLayout topContentAre) {
    this.rootView = rootView;
    this.topContentAre = topContentAre;
  }

  @Override
  @NonNull
  public USIndustryBanKuaiComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsIndustryBankuaiComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsIndustryBankuaiComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the parent's layout params without attaching; the flag alone decides attachment
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_us_industry_bankuai_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsIndustryBankuaiComponentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.top_content_are;
      // findViewById's result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      HXUILinearLayout topContentAre = rootView.findViewById(id);
      if (topContentAre == null) {
        break missingId;
      }

      return new HxHangqingUsIndustryBankuaiComponentBinding((USIndustryBanKuaiComponent) rootView,
          topContentAre);
    }
    // Reports the missing child by resource name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
