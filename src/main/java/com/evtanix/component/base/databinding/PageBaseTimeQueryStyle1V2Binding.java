/*
 * Binds the page_base_time_query_style1_v2 layout: a linear layout root with a TimeSetViewStyle1
 * and a BaseQueryView table. Unlike PageBaseTimeQueryStyle1Binding, the table is looked up
 * directly by the table_view id as a single view, with no nested binding. inflate creates the tree
 * and attaches it if asked, then bind resolves both children in order.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.TimeSetViewStyle1;
import com.evtanix.component.base.page.query.v2.BaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageBaseTimeQueryStyle1V2Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final BaseQueryView tableView;

  @NonNull
  public final TimeSetViewStyle1 timeView;

  private PageBaseTimeQueryStyle1V2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull BaseQueryView tableView, @NonNull TimeSetViewStyle1 timeView) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseTimeQueryStyle1V2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseTimeQueryStyle1V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the root gets parent's layout params without being added. The
    // explicit addView follows only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.page_base_time_query_style1_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseTimeQueryStyle1V2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // table_view is checked before timeView. If both are absent, only table_view is named in the
      // exception.
      id = R.id.table_view;
      BaseQueryView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle1 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The root cast requires an HXUILinearLayout; any other root type throws ClassCastException.
      return new PageBaseTimeQueryStyle1V2Binding((HXUILinearLayout) rootView, tableView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
