/*
 * Wraps an inflated layout whose root is an HXUIConstraintLayout and exposes its query view and a
 * divider as fields. Both inflate overloads inflate without attaching, optionally add the result
 * to a parent, and then pass the root to bind. bind checks that each required child exists before
 * it builds the binding.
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

public final class HxPageWtTenderOfferAdvanceShBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIView viewDivider2;

  private HxPageWtTenderOfferAdvanceShBinding(@NonNull HXUIConstraintLayout rootView,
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

  /**
   * Convenience overload with no parent, so the root is not attached anywhere and gets no layout
   * params from a parent.
   */
  @NonNull
  public static HxPageWtTenderOfferAdvanceShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params for the
    // root. Attaching is done separately below, so the view passed to bind is always the inflated
    // root itself.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_advance_sh, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferAdvanceShBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout's root element is an HXUIConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new HxPageWtTenderOfferAdvanceShBinding((HXUIConstraintLayout) rootView, queryView,
          viewDivider2);
    }
    // id still holds the value from the failed lookup, so the message names the first missing view
    // in the order query_view, then view_divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
