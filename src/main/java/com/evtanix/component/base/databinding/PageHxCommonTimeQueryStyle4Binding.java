/*
 * Wraps the page_hx_common_time_query_style4 layout, whose root must be a LinearLayout holding an
 * HXBaseQueryView and a timeView of type TimeSetViewStyle3. Both inflate overloads end in bind,
 * which finds query_view and then timeView by id. It returns a binding only when both are found,
 * and otherwise throws with the first missing id's resource name. The fields are final and
 * assigned once.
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
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

public final class PageHxCommonTimeQueryStyle4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  private PageHxCommonTimeQueryStyle4Binding(@NonNull LinearLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetViewStyle3 timeView) {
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
  public static PageHxCommonTimeQueryStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxCommonTimeQueryStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the view is added to parent only below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_hx_common_time_query_style4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxCommonTimeQueryStyle4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the message: a missing query_view exits before timeView is looked up, so
    // query_view is the id reported.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle3 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new PageHxCommonTimeQueryStyle4Binding((LinearLayout) rootView, queryView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
