/*
 * Binds the hx_page_wt_tender_offer_advance_sz layout to typed fields: a constraint-layout root
 * with a query view, a tab segment bar and a divider. inflate creates the view tree and passes it
 * to bind. bind finds the three children by ID in a fixed order and throws as soon as one is
 * missing. A returned binding therefore has every field non-null.
 */
package com.evtanix.component.wt.tenderoffer.base.databinding;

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

public final class HxPageWtTenderOfferAdvanceSzBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITabSegment tabBar;

  @NonNull
  public final HXUIView viewDivider2;

  private HxPageWtTenderOfferAdvanceSzBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxPageWtTenderOfferAdvanceSzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceSzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only provides layout parameters. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_advance_sz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceSzBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. After a break it names the view that failed, for
    // example the tab bar when the query view was found but tab_bar was not.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Checked after the query view, so if both are missing the error reports query_view, not
      // tab_bar.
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

      // Reached only when all three lookups succeeded. The root must be an HXUIConstraintLayout or
      // the cast throws ClassCastException.
      return new HxPageWtTenderOfferAdvanceSzBinding((HXUIConstraintLayout) rootView, queryView,
          tabBar, viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
