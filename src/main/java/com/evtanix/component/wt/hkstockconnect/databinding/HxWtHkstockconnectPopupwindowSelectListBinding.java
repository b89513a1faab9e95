/*
 * Wraps a selection popup layout whose root linear layout holds a recycler view for the options, a
 * cancel text view and a separate outside view. Inflation in either overload ends in bind, which
 * looks up rv_content, tv_cancel and view_outside in that order and throws at the first miss, so
 * the three public fields hold views from the same tree as getRoot.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectPopupwindowSelectListBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvContent;

  @NonNull
  public final HXUITextView tvCancel;

  @NonNull
  public final HXUIView viewOutside;

  private HxWtHkstockconnectPopupwindowSelectListBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rvContent, @NonNull HXUITextView tvCancel,
      @NonNull HXUIView viewOutside) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.viewOutside = viewOutside;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectPopupwindowSelectListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectPopupwindowSelectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true LayoutInflater would return the parent rather than this layout, so it
    // stays false and the attach is done by addView below, which needs a parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_popupwindow_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectPopupwindowSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, the exception text comes from the resource that
    // failed; if rv_content is absent the other two are never searched.
    missingId: {
      id = R.id.rv_content;
      HXUIRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_outside;
      HXUIView viewOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewOutside == null) {
        break missingId;
      }

      return new HxWtHkstockconnectPopupwindowSelectListBinding((HXUILinearLayout) rootView,
          rvContent, tvCancel, viewOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
