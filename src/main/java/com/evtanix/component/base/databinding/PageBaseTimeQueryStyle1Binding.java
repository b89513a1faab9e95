/*
 * Binds the page_base_time_query_style1 layout: a linear layout root with a TimeSetViewStyle1 and
 * an included query table. The view found under layout_table is itself bound with
 * PageBaseQueryBinding.bind, so that section's own children must all be present too. inflate
 * builds the tree and attaches it if asked before bind runs.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.TimeSetViewStyle1;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageBaseTimeQueryStyle1Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * This is a nested binding for the included table section, not a view. Its getRoot returns the
   * view found under layout_table.
   */
  @NonNull
  public final PageBaseQueryBinding layoutTable;

  @NonNull
  public final TimeSetViewStyle1 timeView;

  private PageBaseTimeQueryStyle1Binding(@NonNull HXUILinearLayout rootView,
      @NonNull PageBaseQueryBinding layoutTable, @NonNull TimeSetViewStyle1 timeView) {
    this.rootView = rootView;
    this.layoutTable = layoutTable;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseTimeQueryStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseTimeQueryStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_base_time_query_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseTimeQueryStyle1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_table;
      View layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }
      // This runs before timeView is checked. A child missing inside the table section is reported
      // with the nested binding's id, and timeView is never looked up.
      PageBaseQueryBinding binding_layoutTable = PageBaseQueryBinding.bind(layoutTable);

      id = R.id.timeView;
      TimeSetViewStyle1 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The root cast requires an HXUILinearLayout.
      return new PageBaseTimeQueryStyle1Binding((HXUILinearLayout) rootView, binding_layoutTable,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
