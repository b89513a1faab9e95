/*
 * Binds the industry block component layout, whose root is an IndustryBanKuaiComponent. It exposes
 * one child, the HXUILinearLayout under top_content_are. Both inflate overloads pass the inflated
 * root to bind. bind fails with a NullPointerException naming that id when the child is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.plate.IndustryBanKuaiComponent;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingHkIndustryBankuaiComponentBinding implements ViewBinding {
  @NonNull
  private final IndustryBanKuaiComponent rootView;

  @NonNull
  public final HXUILinearLayout topContentAre;

  private HxHangqingHkIndustryBankuaiComponentBinding(@NonNull IndustryBanKuaiComponent rootView,
      @NonNull HXUILinearLayout topContentAre) {
    this.rootView = rootView;
    this.topContentAre = topContentAre;
  }

  @Override
  @NonNull
  public IndustryBanKuaiComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkIndustryBankuaiComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is involved, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkIndustryBankuaiComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the component root, and a non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_industry_bankuai_component, parent, false);
    if (attachToParent) {
      // attachToParent must come with a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkIndustryBankuaiComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This is the only lookup, so whenever the error path runs, id holds this value.
      id = R.id.top_content_are;
      HXUILinearLayout topContentAre = (HXUILinearLayout) rootView.findViewById(id);
      if (topContentAre == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an IndustryBanKuaiComponent.
      return new HxHangqingHkIndustryBankuaiComponentBinding((IndustryBanKuaiComponent) rootView,
          topContentAre);
    }
    // The message always ends with "id/top_content_are", since that is the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
