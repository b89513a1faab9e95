/*
 * Binds the page_wt_ndrr_query layout, whose root is an HXUILinearLayout, to its two required
 * children: tableView and topLine. inflate builds the views and passes the root to bind, which
 * finds each child by id. bind returns the binding or throws with the name of the first missing
 * id.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtNdrrQueryBinding implements ViewBinding {
  /**
   * Typed as HXUILinearLayout because bind casts the layout root to that class.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final BasicTableView tableView;

  @NonNull
  public final HXUIView topLine;

  private PageWtNdrrQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull BasicTableView tableView, @NonNull HXUIView topLine) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root for bind, while parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.page_wt_ndrr_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so if table_view is missing the break leaves R.id.table_view
    // in id and top_line is never checked.
    missingId: {
      id = R.id.table_view;
      BasicTableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.top_line;
      HXUIView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Requires both views found and a root of class HXUILinearLayout.
      return new PageWtNdrrQueryBinding((HXUILinearLayout) rootView, tableView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
