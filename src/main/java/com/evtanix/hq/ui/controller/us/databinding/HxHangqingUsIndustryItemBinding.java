/*
 * Binds the hx_hangqing_us_industry_item layout, whose root is also the only view exposed, so bind
 * does no lookups and only checks and casts the root; rootView and viewUsIndustryInfoBlock end up
 * holding the same HangQingUSIndustryItem object.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.us.view.HangQingUSIndustryItem;
import com.evtanix.plat.android.R;

public final class HxHangqingUsIndustryItemBinding implements ViewBinding {

  @NonNull
  private final HangQingUSIndustryItem rootView;

  @NonNull
  public final HangQingUSIndustryItem viewUsIndustryInfoBlock;

  private HxHangqingUsIndustryItemBinding(@NonNull HangQingUSIndustryItem rootView,
      @NonNull HangQingUSIndustryItem viewUsIndustryInfoBlock) {
    this.rootView = rootView;
    this.viewUsIndustryInfoBlock = viewUsIndustryInfoBlock;
  }

  @Override
  @NonNull
  public HangQingUSIndustryItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsIndustryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsIndustryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the view passed to bind is the layout root and
    // never the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_us_industry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsIndustryItemBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this explicit null test and the cast below, which
    // throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HangQingUSIndustryItem viewUsIndustryInfoBlock = (HangQingUSIndustryItem)rootView;

    return new HxHangqingUsIndustryItemBinding((HangQingUSIndustryItem) rootView, viewUsIndustryInfoBlock);
  }
}
