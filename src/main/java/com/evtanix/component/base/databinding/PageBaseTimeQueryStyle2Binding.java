/*
 * Binds the page_base_time_query_style2 layout: a platform LinearLayout root holding a
 * TimeSetViewStyle2 and an included query table. The view found under layout_table is bound
 * through PageBaseQueryBinding.bind, so that section's own children must be present as well.
 * inflate creates the tree and attaches it if asked, then calls bind.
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
import com.evtanix.plat.android.R;

public final class PageBaseTimeQueryStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageBaseQueryBinding layoutTable;

  @NonNull
  public final TimeSetViewStyle2 timeView;

  private PageBaseTimeQueryStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull PageBaseQueryBinding layoutTable, @NonNull TimeSetViewStyle2 timeView) {
    this.rootView = rootView;
    this.layoutTable = layoutTable;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseTimeQueryStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseTimeQueryStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_base_time_query_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseTimeQueryStyle2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_table;
      View layoutTable = rootView.findViewById(id);
      if (layoutTable == null) {
        break missingId;
      }
      // This runs before the timeView lookup. A failure inside the table section throws with the
      // nested binding's missing id, so timeView is never reached.
      PageBaseQueryBinding binding_layoutTable = PageBaseQueryBinding.bind(layoutTable);

      id = R.id.timeView;
      // findViewById returns a generic type. A timeView of a different class therefore fails with
      // ClassCastException at this assignment rather than with a missing-view error.
      TimeSetViewStyle2 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      return new PageBaseTimeQueryStyle2Binding((LinearLayout) rootView, binding_layoutTable,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
