/*
 * Binds the hx_hangqing_bankuai_fundflow_viewpager layout, whose only bound view is its
 * FundFlowViewPager root. Unlike the other bindings, bind does no ID lookup: it checks the root
 * for null and stores it twice, as rootView and as viewpager.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.fundflow.FundFlowViewPager;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiFundflowViewpagerBinding implements ViewBinding {
  @NonNull
  private final FundFlowViewPager rootView;

  /**
   * This is the same object as the root. bind never searches for it, so it cannot be missing once
   * the cast succeeds.
   */
  @NonNull
  public final FundFlowViewPager viewpager;

  private HxHangqingBankuaiFundflowViewpagerBinding(@NonNull FundFlowViewPager rootView,
      @NonNull FundFlowViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FundFlowViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiFundflowViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiFundflowViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_fundflow_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiFundflowViewpagerBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the missing-ID path, because there are no child
    // lookups that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root element is not a FundFlowViewPager.
    FundFlowViewPager viewpager = (FundFlowViewPager) rootView;

    return new HxHangqingBankuaiFundflowViewpagerBinding((FundFlowViewPager) rootView, viewpager);
  }
}
