/*
 * Binds the views of the page_wt_ipo_base_query layout, whose root is a linear layout holding a
 * closable tip view, a time-set view, a top container, a base query view and an empty-state
 * container with its text. Callers either call inflate, which always ends in bind, or pass an
 * already inflated root straight to bind. bind resolves all six children once, and the binding
 * then exposes them as final fields, so later code reads them without further lookups.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.ipo.purchase.view.ClosableTipView;
import com.evtanix.component.wt.ipo.query.view.TimeSetView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtIpoBaseQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final ClosableTipView closableTipView;

  @NonNull
  public final HXUILinearLayout emptyView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetView timeSetView;

  @NonNull
  public final HXUIRelativeLayout topView;

  @NonNull
  public final HXUITextView tvEmptyText;

  private PageWtIpoBaseQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ClosableTipView closableTipView, @NonNull HXUILinearLayout emptyView,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetView timeSetView,
      @NonNull HXUIRelativeLayout topView, @NonNull HXUITextView tvEmptyText) {
    this.rootView = rootView;
    this.closableTipView = closableTipView;
    this.emptyView = emptyView;
    this.queryView = queryView;
    this.timeSetView = timeSetView;
    this.topView = topView;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtIpoBaseQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtIpoBaseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. A non-null parent still
    // supplies layout parameters for the root, and the add below happens after inflation finishes.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_wt_ipo_base_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtIpoBaseQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, which skips the remaining lookups and the
    // constructor. id still holds the failing id at that point: if closableTipView and empty_view
    // are found but query_view is not, the message names query_view.
    missingId: {
      id = R.id.closableTipView;
      ClosableTipView closableTipView = ViewBindings.findChildViewById(rootView, id);
      if (closableTipView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      HXUILinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.time_set_view;
      TimeSetView timeSetView = ViewBindings.findChildViewById(rootView, id);
      if (timeSetView == null) {
        break missingId;
      }

      id = R.id.top_view;
      HXUIRelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      HXUITextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast requires the root itself to be an HXUILinearLayout. Any other root type throws
      // ClassCastException, even after all six children were found.
      return new PageWtIpoBaseQueryBinding((HXUILinearLayout) rootView, closableTipView, emptyView,
          queryView, timeSetView, topView, tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
