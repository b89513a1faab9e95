/*
 * Binds the page_wt_ndrr_cancel_order layout, rooted at an HXUILinearLayout, to its BasicTableView
 * table_view and HXUIView top_line. inflate always ends in bind, which looks up table_view and
 * then top_line and throws a NullPointerException naming the first that is absent, so the binding
 * never holds a null child.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtNdrrCancelOrderBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final BasicTableView tableView;

  public final HXUIView topLine;

  private PageWtNdrrCancelOrderBinding(HXUILinearLayout rootView,
      BasicTableView tableView, HXUIView topLine) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.topLine = topLine;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static PageWtNdrrCancelOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtNdrrCancelOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation and done by addView only on request, so bind always sees
    // the layout's root.
    View root = inflater.inflate(R.layout.page_wt_ndrr_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtNdrrCancelOrderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.table_view;
      BasicTableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // Checked only after table_view was found; if both are missing, the message names
      // table_view.
      id = R.id.top_line;
      HXUIView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUILinearLayout; any other type throws
      // ClassCastException.
      return new PageWtNdrrCancelOrderBinding((HXUILinearLayout) rootView, tableView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
