/*
 * Wraps the page_base_time_query_style3 layout, whose root must be a LinearLayout, and exposes its
 * BaseQueryView and TimeSetViewStyle3 children as public final fields. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order. It builds the object only when every
 * child is found. Fields are set once in the private constructor, so an instance describes one
 * inflated tree for its whole life.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.base.page.query.v2.BaseQueryView;
import com.evtanix.plat.android.R;

public final class PageBaseTimeQueryStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseQueryView tableView;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  private PageBaseTimeQueryStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull BaseQueryView tableView, @NonNull TimeSetViewStyle3 timeView) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseTimeQueryStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseTimeQueryStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; the view is added below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_base_time_query_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseTimeQueryStyle3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run table_view then timeView; if both are missing, the message names table_view,
    // because the first break leaves id at that value.
    missingId: {
      id = R.id.table_view;
      BaseQueryView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle3 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws ClassCastException.
      return new PageBaseTimeQueryStyle3Binding((LinearLayout) rootView, tableView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
