/*
 * Binds the page_wt_blocktrade_transaction_query layout to a binding that exposes the query list
 * view and the time-setting view. inflate builds the tree and hands its root to bind. bind looks
 * up both ids and throws with the resource name of the first one it cannot find.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.blocktrade.query.TimeSetView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBlocktradeTransactionQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetView timeView;

  /**
   * Private, so bind is the only way to obtain an instance, and both fields are non-null whenever
   * one exists.
   */
  private PageWtBlocktradeTransactionQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetView timeView) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBlocktradeTransactionQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBlocktradeTransactionQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_blocktrade_transaction_query, parent, false);
    // parent must be non-null when attachToParent is true; the root is added only after inflation
    // has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBlocktradeTransactionQueryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so if both ids are missing the error names query_view.
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not an HXUILinearLayout.
      return new PageWtBlocktradeTransactionQueryBinding((HXUILinearLayout) rootView, queryView,
          timeView);
    }
    // Only reached after a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
