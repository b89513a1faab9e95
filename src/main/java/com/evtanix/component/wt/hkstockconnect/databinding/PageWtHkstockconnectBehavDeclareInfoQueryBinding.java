/*
 * Binds the views of the declare-info query page layout to typed final fields. They are a stock
 * code input, a search icon and a background view, a query text view, and a BaseQueryView table,
 * all under an HXUIConstraintLayout root. The inflate overloads inflate the page layout and then
 * call bind, which looks up the five children in turn. An instance exists only when all five are
 * found and the root has the expected type. Otherwise bind throws.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v2.BaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtHkstockconnectBehavDeclareInfoQueryBinding implements ViewBinding {
  /**
   * Typed as HXUIConstraintLayout because bind casts the root to that type. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Every public field is final and comes from a lookup that bind checked for null, so each one is
   * usable as soon as bind returns.
   */
  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIImageView ivSearchIcon;

  @NonNull
  public final BaseQueryView tableView;

  @NonNull
  public final HXUITextView tvQuery;

  @NonNull
  public final HXUIView viewSearchBg;

  /**
   * Private, leaving bind as the only place where instances are created.
   */
  private PageWtHkstockconnectBehavDeclareInfoQueryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIImageView ivSearchIcon,
      @NonNull BaseQueryView tableView, @NonNull HXUITextView tvQuery,
      @NonNull HXUIView viewSearchBg) {
    this.rootView = rootView;
    this.etStockCode = etStockCode;
    this.ivSearchIcon = ivSearchIcon;
    this.tableView = tableView;
    this.tvQuery = tvQuery;
    this.viewSearchBg = viewSearchBg;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectBehavDeclareInfoQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the page root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectBehavDeclareInfoQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater derive layout params from it while
    // still returning the inflated root for bind.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_behav_declare_info_query, parent, false);
    // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectBehavDeclareInfoQueryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A null lookup breaks straight to the throw with id unchanged. For example, if et_stock_code,
    // iv_search_icon and table_view exist but tv_query does not, the exception names tv_query and
    // view_search_bg is never searched.
    missingId: {
      id = R.id.et_stock_code;
      // findChildViewById searches only the root's descendants and returns null when no view has
      // the ID.
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      HXUIImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.table_view;
      BaseQueryView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tv_query;
      HXUITextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.view_search_bg;
      HXUIView viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUIConstraintLayout.
      return new PageWtHkstockconnectBehavDeclareInfoQueryBinding((HXUIConstraintLayout) rootView,
          etStockCode, ivSearchIcon, tableView, tvQuery, viewSearchBg);
    }
    // getResourceName maps the ID to its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
