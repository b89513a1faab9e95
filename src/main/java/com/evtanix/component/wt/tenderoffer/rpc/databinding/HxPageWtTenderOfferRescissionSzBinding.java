/*
 * Wraps an inflated layout rooted at an HXUIConstraintLayout, exposing a query view, a tab bar and
 * a divider. inflate keeps LayoutInflater from attaching, adds the root to the parent itself when
 * attachToParent is set, and then calls bind. bind looks up the three children in a fixed order
 * and throws for the first one that is absent.
 */
package com.evtanix.component.wt.tenderoffer.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUITabSegment;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxPageWtTenderOfferRescissionSzBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITabSegment tabBar;

  @NonNull
  public final HXUIView viewDivider2;

  private HxPageWtTenderOfferRescissionSzBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUITabSegment tabBar,
      @NonNull HXUIView viewDivider2) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.tabBar = tabBar;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionSzBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionSzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps root pointing at the inflated view rather than the parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_rescission_sz, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionSzBinding bind(@NonNull View rootView) {
    // The lookup order is query_view, tab_bar, view_divider2; if view_divider2 alone is missing,
    // the first two succeed and id is left at R.id.view_divider2 for the message.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      HXUITabSegment tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      HXUIView viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root element is not an
      // HXUIConstraintLayout.
      return new HxPageWtTenderOfferRescissionSzBinding((HXUIConstraintLayout) rootView, queryView,
          tabBar, viewDivider2);
    }
    // Only reached via a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
