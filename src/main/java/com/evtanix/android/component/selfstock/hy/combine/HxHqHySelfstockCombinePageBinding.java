/*
 * Inflates the hx_hq_hy_selfstock_combine_page layout and keeps typed references to its root
 * HXUILinearLayout and its HXUITableView. Both inflate overloads end in bind. bind finds the table
 * by ID and builds the binding, or throws if the table is missing.
 */
package com.evtanix.android.component.selfstock.hy.combine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.table.HXUITableView;
import com.evtanix.plat.android.R;

public final class HxHqHySelfstockCombinePageBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUITableView hxHqSelfstockTable;

  private HxHqHySelfstockCombinePageBinding(HXUILinearLayout rootView,
      HXUITableView hxHqSelfstockTable) {
    this.rootView = rootView;
    this.hxHqSelfstockTable = hxHqSelfstockTable;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxHqHySelfstockCombinePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HxHqHySelfstockCombinePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout's
    // own root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hx_hq_hy_selfstock_combine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxHqHySelfstockCombinePageBinding bind(View rootView) {
    int id;
    // Success returns from inside this labelled block. Breaking out of it is the only way to reach
    // the exception below.
    missingId: {
      id = R.id.hx_hq_selfstock_table;
      HXUITableView hxHqSelfstockTable = ViewBindings.findChildViewById(rootView, id);
      if (hxHqSelfstockTable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not an HXUILinearLayout.
      return new HxHqHySelfstockCombinePageBinding((HXUILinearLayout) rootView, hxHqSelfstockTable);
    }
    // Turns the numeric ID into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
