/*
 * Binds the fund_fragment_main layout, rooted in a CoordinatorLayout, to public final fields
 * holding its five required children, among them a NavigaterView and a ViewPager. inflate builds
 * the tree and passes it to bind, which finds each child by resource ID and returns a binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.basics.uikit.widget.NavigaterView;
import com.obdatro.business.fund.R;

public final class FundFragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final NavigaterView navigator;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ImageView topBanner;

  @NonNull
  public final ViewPager viewpager;

  private FundFragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull NavigaterView navigator,
      @NonNull LinearLayout tabContainer, @NonNull ImageView topBanner,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.navigator = navigator;
    this.tabContainer = tabContainer;
    this.topBanner = topBanner;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns this layout's root; attaching happens below
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails breaks here with id still set, so lookups in this order, bottom_layout
    // first, decide which missing ID is reported.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.navigator;
      // The generic lookup is cast to NavigaterView, so a view of another class under this ID
      // throws ClassCastException rather than the missing-view error.
      NavigaterView navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.top_banner;
      ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; otherwise the cast throws ClassCastException.
      return new FundFragmentMainBinding((CoordinatorLayout) rootView, bottomLayout, navigator,
          tabContainer, topBanner, viewpager);
    }
    // Resolves the ID to its full resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
