/*
 * Binds the fund_fragment_tab layout: a RelativeLayout root holding a search ImageView and a
 * SimpleViewPager. Both inflate overloads inflate with attachToRoot false and then hand the root
 * to bind, which resolves the two children by id before building the instance.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleViewPager;
import com.obdatro.business.fund.R;

public final class FundFragmentTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final SimpleViewPager viewpager;

  private FundFragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull SimpleViewPager viewpager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams; attaching, when requested, is
    // done by addView below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_search, then viewpager, and id keeps the last one tried, so a missing search
    // button is reported even if the pager is also absent.
    missingId: {
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SimpleViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; another root class
      // fails with ClassCastException.
      return new FundFragmentTabBinding((RelativeLayout) rootView, btnSearch, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
