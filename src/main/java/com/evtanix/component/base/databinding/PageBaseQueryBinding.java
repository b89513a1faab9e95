/*
 * Binds the page_base_query layout. Its root is a frame layout holding a table view and a no-data
 * group made of a linear layout, an image and a text. inflate creates the tree and attaches it if
 * asked. bind resolves each child by id in a fixed order and throws a NullPointerException that
 * names the first id not found. Other bindings in this package call bind on a nested view, so the
 * view passed in need not be the root of an inflated layout.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.table.HXUITableView;
import com.evtanix.plat.android.R;

public final class PageBaseQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUIFrameLayout layoutTable;

  @NonNull
  public final HXUILinearLayout llNoData;

  @NonNull
  public final HXUITableView tableView;

  @NonNull
  public final HXUITextView tvNoData;

  private PageBaseQueryBinding(@NonNull HXUIFrameLayout rootView, @NonNull HXUIImageView ivNoData,
      @NonNull HXUIFrameLayout layoutTable, @NonNull HXUILinearLayout llNoData,
      @NonNull HXUITableView tableView, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.layoutTable = layoutTable;
    this.llNoData = llNoData;
    this.tableView = tableView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.page_base_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseQueryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // layoutTable is the root itself rather than a looked-up child, so it is the same object as
      // getRoot. The cast throws ClassCastException if the root is not an HXUIFrameLayout.
      HXUIFrameLayout layoutTable = (HXUIFrameLayout) rootView;

      // The lookup order is iv_no_data, ll_no_data, table_view, tv_no_data. If two are missing,
      // for example ll_no_data and tv_no_data, only ll_no_data is reported.
      id = R.id.ll_no_data;
      HXUILinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.table_view;
      HXUITableView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new PageBaseQueryBinding((HXUIFrameLayout) rootView, ivNoData, layoutTable, llNoData,
          tableView, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
