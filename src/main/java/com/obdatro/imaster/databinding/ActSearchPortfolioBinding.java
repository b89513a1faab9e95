/*
 * Binds the act_search_portfolio layout, holding its LinearLayout root together with a ListView, a
 * LinearLayout, a search view and two text views, all required. Callers inflate or bind; bind
 * resolves the ids in order and throws a NullPointerException naming the first missing one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.IOSSearchView;

public final class ActSearchPortfolioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listSearchResult;

  /**
   * A LinearLayout child, separate from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout noSearchResult;

  @NonNull
  public final IOSSearchView searchPortfolio;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPortfolioTitle;

  private ActSearchPortfolioBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listSearchResult, @NonNull LinearLayout noSearchResult,
      @NonNull IOSSearchView searchPortfolio, @NonNull TextView tvCancel,
      @NonNull TextView tvPortfolioTitle) {
    this.rootView = rootView;
    this.listSearchResult = listSearchResult;
    this.noSearchResult = noSearchResult;
    this.searchPortfolio = searchPortfolio;
    this.tvCancel = tvCancel;
    this.tvPortfolioTitle = tvPortfolioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attach set to false, so the returned object is the layout root, not
   * parent. addView then attaches it on request, which requires a non-null parent.
   */
  @NonNull
  public static ActSearchPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_search_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchPortfolioBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: list_search_result, no_search_result, search_portfolio, tv_cancel,
    // tv_portfolio_title. If only search_portfolio is missing, the first two are found and the
    // error names search_portfolio.
    missingId: {
      id = R.id.list_search_result;
      ListView listSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.no_search_result;
      LinearLayout noSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResult == null) {
        break missingId;
      }

      id = R.id.search_portfolio;
      IOSSearchView searchPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (searchPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_title;
      TextView tvPortfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPortfolioTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new ActSearchPortfolioBinding((LinearLayout) rootView, listSearchResult, noSearchResult,
          searchPortfolio, tvCancel, tvPortfolioTitle);
    }
    // Reached only after a break, so id is the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
