/*
 * Binds the act_search_topic layout: inflate builds it, and bind fetches five required children by
 * id and passes them, with the LinearLayout root, to a private constructor. The search view and
 * title text come from the search_portfolio and tv_portfolio_title ids, and the fields keep those
 * names. A missing child stops bind with a NullPointerException naming its id.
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

public final class ActSearchTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listSearchResult;

  @NonNull
  public final LinearLayout noSearchResult;

  @NonNull
  public final IOSSearchView searchPortfolio;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPortfolioTitle;

  /**
   * Reached only from bind, so all five fields are non-null whenever an instance exists.
   */
  private ActSearchTopicBinding(@NonNull LinearLayout rootView, @NonNull ListView listSearchResult,
      @NonNull LinearLayout noSearchResult, @NonNull IOSSearchView searchPortfolio,
      @NonNull TextView tvCancel, @NonNull TextView tvPortfolioTitle) {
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
  public static ActSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout params here. Setting attachToParent to true
    // adds the view afterwards, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.act_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchTopicBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and leaves id naming the view that was not found.
    // For example, if the first three lookups succeed and tv_cancel is absent, id names tv_cancel.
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

      return new ActSearchTopicBinding((LinearLayout) rootView, listSearchResult, noSearchResult,
          searchPortfolio, tvCancel, tvPortfolioTitle);
    }
    // Resolves the failing id to its package:type/entry name, so the exception message shows a
    // resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
