/*
 * Binds the activity_stock_code_search layout: an EditText, a PullToRefreshListView, a
 * ProgressBar, text views, image views and containers under a SwipeBackLinearLayout root. inflate
 * builds the tree and passes its root to bind. bind finds twelve children by id in a fixed order
 * and stops at the first one missing, throwing a NullPointerException with that id's resource
 * name. The root is also exposed as activityStockCodeSerarchLl, so callers can reach it under two
 * names.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.IOSSearchView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

public final class ActivityStockCodeSearchBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLinearLayout rootView;

  /**
   * Not looked up: bind assigns the root view itself, so this is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final SwipeBackLinearLayout activityStockCodeSerarchLl;

  @NonNull
  public final TextView btnCancel;

  /**
   * The cast in bind needs the view with id ios_search to be an IOSSearchView or a subclass of it.
   */
  @NonNull
  public final IOSSearchView iosSearch;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llTitleSearch;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final RelativeLayout searchHistoryHint;

  @NonNull
  public final ImageView searchImageview;

  /**
   * A library list type rather than a platform ListView; bind's cast requires the layout to
   * declare this type or a subclass of it for search_listview.
   */
  @NonNull
  public final PullToRefreshListView searchListview;

  @NonNull
  public final ProgressBar sesrchPro;

  @NonNull
  public final RelativeLayout srearchListRl;

  @NonNull
  public final TextView tvClearHistory;

  private ActivityStockCodeSearchBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout activityStockCodeSerarchLl, @NonNull TextView btnCancel,
      @NonNull IOSSearchView iosSearch, @NonNull LinearLayout layout,
      @NonNull LinearLayout llTitleSearch, @NonNull TextView noResultTv,
      @NonNull EditText searchEdittext, @NonNull RelativeLayout searchHistoryHint,
      @NonNull ImageView searchImageview, @NonNull PullToRefreshListView searchListview,
      @NonNull ProgressBar sesrchPro, @NonNull RelativeLayout srearchListRl,
      @NonNull TextView tvClearHistory) {
    this.rootView = rootView;
    this.activityStockCodeSerarchLl = activityStockCodeSerarchLl;
    this.btnCancel = btnCancel;
    this.iosSearch = iosSearch;
    this.layout = layout;
    this.llTitleSearch = llTitleSearch;
    this.noResultTv = noResultTv;
    this.searchEdittext = searchEdittext;
    this.searchHistoryHint = searchHistoryHint;
    this.searchImageview = searchImageview;
    this.searchListview = searchListview;
    this.sesrchPro = sesrchPro;
    this.srearchListRl = srearchListRl;
    this.tvClearHistory = tvClearHistory;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockCodeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the root's layout_ attributes have no parent to build params from and
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockCodeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. When attachToParent is
    // true, the root is added to parent in a separate step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_stock_code_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockCodeSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and never null-checked, because it is the root passed in.
      SwipeBackLinearLayout activityStockCodeSerarchLl = (SwipeBackLinearLayout) rootView;

      // Each id is written to id just before its lookup, so a break leaves id naming the failed
      // view. If btn_cancel is present but ios_search is absent, the message reports ios_search.
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ios_search;
      IOSSearchView iosSearch = (IOSSearchView) rootView.findViewById(id);
      if (iosSearch == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_title_search;
      LinearLayout llTitleSearch = (LinearLayout) rootView.findViewById(id);
      if (llTitleSearch == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = (TextView) rootView.findViewById(id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = (EditText) rootView.findViewById(id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_history_hint;
      RelativeLayout searchHistoryHint = (RelativeLayout) rootView.findViewById(id);
      if (searchHistoryHint == null) {
        break missingId;
      }

      id = R.id.search_imageview;
      ImageView searchImageview = (ImageView) rootView.findViewById(id);
      if (searchImageview == null) {
        break missingId;
      }

      // If a plain ListView carries this id, it passes the null check but throws
      // ClassCastException on this cast.
      id = R.id.search_listview;
      PullToRefreshListView searchListview = (PullToRefreshListView) rootView.findViewById(id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.sesrch_pro;
      ProgressBar sesrchPro = (ProgressBar) rootView.findViewById(id);
      if (sesrchPro == null) {
        break missingId;
      }

      id = R.id.srearch_list_rl;
      RelativeLayout srearchListRl = (RelativeLayout) rootView.findViewById(id);
      if (srearchListRl == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = (TextView) rootView.findViewById(id);
      if (tvClearHistory == null) {
        break missingId;
      }

      // Fourteen arguments in constructor order: the root, its alias, then the twelve children in
      // lookup order.
      return new ActivityStockCodeSearchBinding((SwipeBackLinearLayout) rootView,
          activityStockCodeSerarchLl, btnCancel, iosSearch, layout, llTitleSearch, noResultTv,
          searchEdittext, searchHistoryHint, searchImageview, searchListview, sesrchPro,
          srearchListRl, tvClearHistory);
    }
    // Reached only by a break from the block above, when id holds the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
