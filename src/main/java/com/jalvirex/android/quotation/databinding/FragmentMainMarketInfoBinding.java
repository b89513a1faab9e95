/*
 * Binds the fragment_main_market_info layout, whose root is a CoordinatorLayout, to typed fields
 * for its app bar, collapsing toolbar, tabs, scroll container and title bar. The inflate methods
 * create the tree and hand it to bind. bind looks up nine required children in a fixed order and
 * throws on the first one that is absent. The coordinatorLayout field is not looked up at all; it
 * is the root itself, so it holds the same object that getRoot returns.
 */
package com.jalvirex.android.quotation.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.market.MarketTitleLayout;
import com.jalvirex.android.quotation.R;

public final class FragmentMainMarketInfoBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; both come from casting the view given to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds the root view rather than a child found by id, so it can never be the cause of a
   * missing-view failure.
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

  /**
   * tabLayoutMore and tabLayoutCbContainer are required separately, so removing the container's id
   * from the layout fails bind even if the CheckBox is still present.
   */
  @NonNull
  public final CheckBox tabLayoutMore;

  @NonNull
  public final MarketTitleLayout titlebarMarket;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMainMarketInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without attaching. The
    // explicit addView does the attaching and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_main_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMarketInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves the block with its id set.
    int id;
    // Each id is stored before its search, so breaking out leaves id naming the first absent view,
    // in order from appBarLayout through toolbar.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root. This cast sits in the middle of the
      // sequence and throws ClassCastException before the remaining lookups if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.main_scrollable_container;
      NestedScrollView mainScrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollableContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_cb_container;
      RelativeLayout tabLayoutCbContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCbContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_more;
      CheckBox tabLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMore == null) {
        break missingId;
      }

      id = R.id.titlebar_market;
      MarketTitleLayout titlebarMarket = ViewBindings.findChildViewById(rootView, id);
      if (titlebarMarket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as
      // coordinatorLayout.
      return new FragmentMainMarketInfoBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, flContainer, mainScrollableContainer,
          tabLayout, tabLayoutCbContainer, tabLayoutMore, titlebarMarket, toolbar);
    }
    // For example, a layout lacking tab_layout_more passes the first six lookups and leaves id at
    // that resource, so the message ends with id/tab_layout_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
