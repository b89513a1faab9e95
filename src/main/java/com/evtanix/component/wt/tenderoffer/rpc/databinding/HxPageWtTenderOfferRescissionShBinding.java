/*
 * Wraps an inflated layout whose root is an HXUIConstraintLayout, holding its query view and a
 * divider. The inflate overloads inflate the root unattached, add it to the parent only when
 * attachToParent is true, and then call bind. bind verifies both children before it constructs the
 * binding.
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
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxPageWtTenderOfferRescissionShBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIView viewDivider2;

  private HxPageWtTenderOfferRescissionShBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIView viewDivider2) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionShBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and root remains the inflated
    // view, which is what bind expects.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_rescission_sh, parent, false);
    // If attachToParent is true but parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferRescissionShBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it identifies the missing view:
    // R.id.query_view if the first lookup fails, R.id.view_divider2 if only the second fails.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      HXUIView viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // A ClassCastException is thrown here when the layout's root is not an HXUIConstraintLayout.
      return new HxPageWtTenderOfferRescissionShBinding((HXUIConstraintLayout) rootView, queryView,
          viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
