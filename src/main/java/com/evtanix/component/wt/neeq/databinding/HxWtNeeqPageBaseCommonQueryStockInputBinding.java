/*
 * Binds the hx_wt_neeq_page_base_common_query_stock_input layout, pairing an HXBaseQueryView with
 * an HXUIClearableEditText under an HXUIConstraintLayout root. The inflate overloads build the
 * tree and pass it to bind, which finds query_view and then stock_input. If either is absent, bind
 * throws a NullPointerException naming the first one missing. The private constructor runs only
 * when both exist.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageBaseCommonQueryStockInputBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIClearableEditText stockInput;

  private HxWtNeeqPageBaseCommonQueryStockInputBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIClearableEditText stockInput) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.stockInput = stockInput;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqPageBaseCommonQueryStockInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageBaseCommonQueryStockInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as this layout's root, since inflating with attachToRoot
    // true returns the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_base_common_query_stock_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqPageBaseCommonQueryStockInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      // If both IDs are missing, only query_view is named, because the block exits at the first
      // failed lookup.
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.stock_input;
      HXUIClearableEditText stockInput = ViewBindings.findChildViewById(rootView, id);
      if (stockInput == null) {
        break missingId;
      }

      // The root cast follows both lookups; a root that is not an HXUIConstraintLayout throws
      // ClassCastException here.
      return new HxWtNeeqPageBaseCommonQueryStockInputBinding((HXUIConstraintLayout) rootView,
          queryView, stockInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
