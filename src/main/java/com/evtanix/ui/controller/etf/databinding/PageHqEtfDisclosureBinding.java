/*
 * Binds the disclosure page layout: a linear-layout root with a query view and two text views.
 * inflate builds the tree, can add it to a parent, and binds the new root. bind resolves the three
 * children by id in order and either returns the binding or throws, naming the first missing id.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageHqEtfDisclosureBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvTypeName;

  @NonNull
  public final HXUITextView tvUpdateTime;

  private PageHqEtfDisclosureBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUITextView tvTypeName,
      @NonNull HXUITextView tvUpdateTime) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.tvTypeName = tvTypeName;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static PageHqEtfDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. A given parent still shapes
    // its layout params, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.page_hq_etf_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with tv_type_name absent, query_view is found, the second lookup breaks out with id
   * still set to tv_type_name, and that name goes into the exception.
   */
  @NonNull
  public static PageHqEtfDisclosureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = (HXBaseQueryView) rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      HXUITextView tvTypeName = (HXUITextView) rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      HXUITextView tvUpdateTime = (HXUITextView) rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is an HXUILinearLayout; otherwise
      // ClassCastException is thrown here.
      return new PageHqEtfDisclosureBinding((HXUILinearLayout) rootView, queryView, tvTypeName,
          tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
