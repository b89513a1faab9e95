/*
 * Binds the empty-state layout of the IPO RPC list: a relative-layout root holding a linear
 * container and the text view for the empty message. inflate builds the tree and passes the root
 * to bind, which resolves both children by id and fails fast with the resource name of the first
 * one it cannot find.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtIpoRpcEmptyBinding implements ViewBinding {
  private final HXUIRelativeLayout rootView;

  public final HXUILinearLayout emptyView;

  public final HXUITextView tvEmptyText;

  private ViewWtIpoRpcEmptyBinding(HXUIRelativeLayout rootView,
      HXUILinearLayout emptyView, HXUITextView tvEmptyText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  public static ViewWtIpoRpcEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWtIpoRpcEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added afterwards, so bind sees the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.view_wt_ipo_rpc_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewWtIpoRpcEmptyBinding bind(View rootView) {
    int id;
    // id is assigned before every lookup so that after a break it still names the missing child;
    // empty_view is checked before tv_empty_text.
    missingId: {
      id = R.id.empty_view;
      HXUILinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      HXUITextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not an HXUIRelativeLayout raises
      // ClassCastException here.
      return new ViewWtIpoRpcEmptyBinding((HXUIRelativeLayout) rootView, emptyView, tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
