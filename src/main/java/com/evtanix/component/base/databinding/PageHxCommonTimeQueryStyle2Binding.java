/*
 * Wraps the page_hx_common_time_query_style2 layout, whose root must be a LinearLayout holding an
 * HXBaseQueryView and a TimeSetViewStyle2. Both inflate overloads end in bind, which resolves
 * query_view and then timeView by id. It returns a binding only when both resolve, and otherwise
 * throws with the first missing id's resource name. The public fields are final and set once in
 * the private constructor.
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
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

public final class PageHxCommonTimeQueryStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetViewStyle2 timeView;

  private PageHxCommonTimeQueryStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetViewStyle2 timeView) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxCommonTimeQueryStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxCommonTimeQueryStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the view is added to parent only below, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_hx_common_time_query_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxCommonTimeQueryStyle2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in order, query_view first; if it is missing, timeView is skipped and
    // query_view is the id reported.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle2 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a LinearLayout or the cast throws.
      return new PageHxCommonTimeQueryStyle2Binding((LinearLayout) rootView, queryView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
