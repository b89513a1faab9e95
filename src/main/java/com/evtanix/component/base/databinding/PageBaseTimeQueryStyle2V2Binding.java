/*
 * Binds the page_base_time_query_style2_v2 layout: a platform LinearLayout root with a
 * TimeSetViewStyle2 and a BaseQueryView table found directly by the table_view id. inflate creates
 * the tree detached, attaches it when asked, and passes the root to bind. bind resolves both
 * children in order and throws a NullPointerException naming the first absent id.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.TimeSetViewStyle2;
import com.evtanix.component.base.page.query.v2.BaseQueryView;
import com.evtanix.plat.android.R;

public final class PageBaseTimeQueryStyle2V2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseQueryView tableView;

  @NonNull
  public final TimeSetViewStyle2 timeView;

  private PageBaseTimeQueryStyle2V2Binding(@NonNull LinearLayout rootView,
      @NonNull BaseQueryView tableView, @NonNull TimeSetViewStyle2 timeView) {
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
  public static PageBaseTimeQueryStyle2V2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseTimeQueryStyle2V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.page_base_time_query_style2_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseTimeQueryStyle2V2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.table_view;
      BaseQueryView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle2 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new PageBaseTimeQueryStyle2V2Binding((LinearLayout) rootView, tableView, timeView);
    }
    // This is reached only through a break. id is left at table_view or timeView, depending on
    // which lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
