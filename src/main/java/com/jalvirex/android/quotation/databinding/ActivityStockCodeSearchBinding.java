/*
 * Wraps the inflated search-screen layout and keeps typed references to its root and to twelve
 * views found beneath it, so callers reach each view without repeated lookups. The static inflate
 * overloads build the view tree from R.layout.activity_stock_code_search and hand it to bind. bind
 * looks up every required id in turn and constructs the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing resource, so any instance it
 * returns holds only non-null references, each set once in the private constructor.
 */
package com.jalvirex.android.quotation.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.IOSSearchView;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

public final class ActivityStockCodeSearchBinding implements ViewBinding {
  /**
   * Root of the view tree, returned by getRoot; it is the same object as
   * activityStockCodeSerarchLl.
   */
  @NonNull
  private final SwipeBackLinearLayout rootView;

  /**
   * Refers to the root view itself, not a descendant: bind fills it from the cast of rootView
   * rather than from an id lookup.
   */
  @NonNull
  public final SwipeBackLinearLayout activityStockCodeSerarchLl;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final IOSSearchView iosSearch;

  /**
   * Holds the view whose id is R.id.layout.
   */
  @NonNull
  public final LinearLayout layout_2;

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

  @NonNull
  public final PullToRefreshListView searchListview;

  @NonNull
  public final ProgressBar sesrchPro;

  @NonNull
  public final RelativeLayout srearchListRl;

  @NonNull
  public final TextView tvClearHistory;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private ActivityStockCodeSearchBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout activityStockCodeSerarchLl, @NonNull TextView btnCancel,
      @NonNull IOSSearchView iosSearch, @NonNull LinearLayout layout2,
      @NonNull LinearLayout llTitleSearch, @NonNull TextView noResultTv,
      @NonNull EditText searchEdittext, @NonNull RelativeLayout searchHistoryHint,
      @NonNull ImageView searchImageview, @NonNull PullToRefreshListView searchListview,
      @NonNull ProgressBar sesrchPro, @NonNull RelativeLayout srearchListRl,
      @NonNull TextView tvClearHistory) {
    this.rootView = rootView;
    this.activityStockCodeSerarchLl = activityStockCodeSerarchLl;
    this.btnCancel = btnCancel;
    this.iosSearch = iosSearch;
    this.layout_2 = layout2;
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

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters and is left
   * detached.
   */
  @NonNull
  public static ActivityStockCodeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching, while parent is still used to build the
   * root's layout parameters. When attachToParent is true, parent must be non-null because addView
   * is called on it, and the view is added before bind runs.
   */
  @NonNull
  public static ActivityStockCodeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_code_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a SwipeBackLinearLayout.
   */
  @NonNull
  public static ActivityStockCodeSearchBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below. Lookups run in field order, and the first missing id stops the
    // rest.
    missingId: {
      // The root doubles as this field, so its own id is never searched among the children.
      SwipeBackLinearLayout activityStockCodeSerarchLl = (SwipeBackLinearLayout) rootView;
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ios_search;
      IOSSearchView iosSearch = ViewBindings.findChildViewById(rootView, id);
      if (iosSearch == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.ll_title_search;
      LinearLayout llTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSearch == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.search_history_hint;
      RelativeLayout searchHistoryHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryHint == null) {
        break missingId;
      }

      id = R.id.search_imageview;
      ImageView searchImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchImageview == null) {
        break missingId;
      }

      id = R.id.search_listview;
      PullToRefreshListView searchListview = ViewBindings.findChildViewById(rootView, id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.sesrch_pro;
      ProgressBar sesrchPro = ViewBindings.findChildViewById(rootView, id);
      if (sesrchPro == null) {
        break missingId;
      }

      id = R.id.srearch_list_rl;
      RelativeLayout srearchListRl = ViewBindings.findChildViewById(rootView, id);
      if (srearchListRl == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityStockCodeSearchBinding((SwipeBackLinearLayout) rootView,
          activityStockCodeSerarchLl, btnCancel, iosSearch, layout2, llTitleSearch, noResultTv,
          searchEdittext, searchHistoryHint, searchImageview, searchListview, sesrchPro,
          srearchListRl, tvClearHistory);
    }
    // Turns the failing id into its resource name for the message; for example, if search_listview
    // is absent, id still equals R.id.search_listview here and the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
