/*
 * Wraps the view tree inflated from page_wt_blocktrade_commission_query, rooted at an
 * HXUILinearLayout, and exposes its HXBaseQueryView and TimeSetView children. Both inflate
 * overloads lead to bind, which looks each child up by id and builds the binding only when both
 * are present, otherwise throwing a NullPointerException that names the first missing id.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.blocktrade.query.TimeSetView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBlocktradeCommissionQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetView timeView;

  private PageWtBlocktradeCommissionQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetView timeView) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBlocktradeCommissionQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBlocktradeCommissionQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot false keeps the layout root as the
    // returned view, and attaching happens next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_blocktrade_commission_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBlocktradeCommissionQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // query_view is checked before timeView, so if both are missing the message names query_view.
    // The cast at the return throws ClassCastException if the root is not an HXUILinearLayout.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new PageWtBlocktradeCommissionQueryBinding((HXUILinearLayout) rootView, queryView,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
