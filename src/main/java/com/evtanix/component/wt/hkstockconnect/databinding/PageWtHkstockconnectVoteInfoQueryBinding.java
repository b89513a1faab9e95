/*
 * Binds page_wt_hkstockconnect_vote_info_query, a constraint-layout root with five children: a
 * stock code edit text, a search icon, a BaseQueryView table, a query text view and a search
 * background view. Both inflate overloads end in bind. bind resolves the ids in the order
 * et_stock_code, iv_search_icon, table_view, tv_query, view_search_bg, and either returns a holder
 * with all five views or throws.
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

public final class PageWtHkstockconnectVoteInfoQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIImageView ivSearchIcon;

  /**
   * Typed as the v2 BaseQueryView. A view of another class under table_view makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BaseQueryView tableView;

  @NonNull
  public final HXUITextView tvQuery;

  @NonNull
  public final HXUIView viewSearchBg;

  private PageWtHkstockconnectVoteInfoQueryBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static PageWtHkstockconnectVoteInfoQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectVoteInfoQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. attachToParent true needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_vote_info_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectVoteInfoQueryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the error path after this block always reports the
    // id that failed. For example, if iv_search_icon is absent, the message names it and
    // table_view is never searched.
    missingId: {
      id = R.id.et_stock_code;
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

      // The root cast requires the layout root to be an HXUIConstraintLayout.
      return new PageWtHkstockconnectVoteInfoQueryBinding((HXUIConstraintLayout) rootView,
          etStockCode, ivSearchIcon, tableView, tvQuery, viewSearchBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
