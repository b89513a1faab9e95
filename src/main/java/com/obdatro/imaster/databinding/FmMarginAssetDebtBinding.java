/*
 * Binds the fm_margin_asset_debt layout, a LinearLayout root containing a TabLayout, a
 * CTradeTitleView title and a ViewPager. Either inflate overload ends in bind, which finds the
 * three views by id in that order and returns a binding only if all of them are present.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FmMarginAssetDebtBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final CTradeTitleView title;

  public final ViewPager viewPager;

  private FmMarginAssetDebtBinding(LinearLayout rootView, TabLayout tabLayout, CTradeTitleView title,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FmMarginAssetDebtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmMarginAssetDebtBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes the call return the new view rather than parent. When
    // attachToParent is true, the view is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fm_margin_asset_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMarginAssetDebtBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FmMarginAssetDebtBinding((LinearLayout) rootView, tabLayout, title, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, the name
    // ends in id/view_pager when the tab layout and title were found but the pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
