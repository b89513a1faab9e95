/*
 * Wraps the market-info screen layout, whose root is a CoordinatorLayout, and exposes its app bar,
 * collapsing toolbar, tab strip with its checkbox container, scroll container, frame container,
 * title bar and toolbar as fields. Both inflate overloads end in bind, which resolves each child
 * by id and either builds the object or throws, naming the first view it could not find. The
 * constructor only stores references, so each instance holds views that already passed those
 * checks.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.market.MarketTitleLayout;

public final class FragmentMainMarketInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Refers to the same CoordinatorLayout object as rootView, since bind passes the root for both;
   * no child lookup backs this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final NestedScrollView mainScrollableContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabLayoutCbContainer;

  @NonNull
  public final CheckBox tabLayoutMore;

  @NonNull
  public final MarketTitleLayout titlebarMarket;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null.
   */
  private FragmentMainMarketInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flContainer,
      @NonNull NestedScrollView mainScrollableContainer, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tabLayoutCbContainer, @NonNull CheckBox tabLayoutMore,
      @NonNull MarketTitleLayout titlebarMarket, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flContainer = flContainer;
    this.mainScrollableContainer = mainScrollableContainer;
    this.tabLayout = tabLayout;
    this.tabLayoutCbContainer = tabLayoutCbContainer;
    this.tabLayoutMore = tabLayoutMore;
    this.titlebarMarket = titlebarMarket;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true, so the view is built first and
    // added below; the parent is still given so the root's layout attributes are resolved against
    // it.
    View root = inflater.inflate(R.layout.fragment_main_market_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMarketInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Any break leaves this block with id holding the failed lookup and falls through to the error
    // code; only a full run reaches the return inside.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so binding a view that is not a CoordinatorLayout
      // throws ClassCastException here, after the first two lookups have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.main_scrollable_container;
      NestedScrollView mainScrollableContainer = rootView.findViewById(id);
      if (mainScrollableContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_cb_container;
      RelativeLayout tabLayoutCbContainer = rootView.findViewById(id);
      if (tabLayoutCbContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_more;
      CheckBox tabLayoutMore = rootView.findViewById(id);
      if (tabLayoutMore == null) {
        break missingId;
      }

      id = R.id.titlebar_market;
      MarketTitleLayout titlebarMarket = rootView.findViewById(id);
      if (titlebarMarket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object that coordinatorLayout
      // already holds.
      return new FragmentMainMarketInfoBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, flContainer, mainScrollableContainer,
          tabLayout, tabLayoutCbContainer, tabLayoutMore, titlebarMarket, toolbar);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing toolbar
    // yields a name in the form package:id/toolbar. getResourceName throws
    // Resources.NotFoundException instead if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
