/*
 * Gives typed access to the portfolio_list_pop layout's three ImageViews and three LinearLayouts.
 * Both inflate overloads build the tree and pass its root to bind. bind resolves all six children
 * before building the binding, and throws on the first absent one. The six final fields are set
 * together by the private constructor, so a binding that exists holds every one of them.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class PortfolioListPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPortfolioListAll;

  @NonNull
  public final ImageView ivPortfolioListFocus;

  @NonNull
  public final ImageView ivPortfolioListMine;

  @NonNull
  public final LinearLayout llPortfolioListAll;

  @NonNull
  public final LinearLayout llPortfolioListFocus;

  @NonNull
  public final LinearLayout llPortfolioListMine;

  private PortfolioListPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPortfolioListAll, @NonNull ImageView ivPortfolioListFocus,
      @NonNull ImageView ivPortfolioListMine, @NonNull LinearLayout llPortfolioListAll,
      @NonNull LinearLayout llPortfolioListFocus, @NonNull LinearLayout llPortfolioListMine) {
    this.rootView = rootView;
    this.ivPortfolioListAll = ivPortfolioListAll;
    this.ivPortfolioListFocus = ivPortfolioListFocus;
    this.ivPortfolioListMine = ivPortfolioListMine;
    this.llPortfolioListAll = llPortfolioListAll;
    this.llPortfolioListFocus = llPortfolioListFocus;
    this.llPortfolioListMine = llPortfolioListMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching depends only on the flag; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.portfolio_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioListPopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // All three ImageViews are checked before any LinearLayout, so an absent
    // iv_portfolio_list_mine is reported ahead of an absent ll_portfolio_list_all. Each lookup
    // also fails with a ClassCastException, not the missing-view error, if the view under its ID
    // has another type.
    missingId: {
      id = R.id.iv_portfolio_list_all;
      ImageView ivPortfolioListAll = ViewBindings.findChildViewById(rootView, id);
      if (ivPortfolioListAll == null) {
        break missingId;
      }

      id = R.id.iv_portfolio_list_focus;
      ImageView ivPortfolioListFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivPortfolioListFocus == null) {
        break missingId;
      }

      id = R.id.iv_portfolio_list_mine;
      ImageView ivPortfolioListMine = ViewBindings.findChildViewById(rootView, id);
      if (ivPortfolioListMine == null) {
        break missingId;
      }

      id = R.id.ll_portfolio_list_all;
      LinearLayout llPortfolioListAll = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolioListAll == null) {
        break missingId;
      }

      id = R.id.ll_portfolio_list_focus;
      LinearLayout llPortfolioListFocus = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolioListFocus == null) {
        break missingId;
      }

      id = R.id.ll_portfolio_list_mine;
      LinearLayout llPortfolioListMine = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolioListMine == null) {
        break missingId;
      }

      // Arguments go in the same order as the constructor's parameters: the images first, then the
      // layouts. Swapping two of the same type would compile but would bind the wrong views.
      return new PortfolioListPopBinding((LinearLayout) rootView, ivPortfolioListAll,
          ivPortfolioListFocus, ivPortfolioListMine, llPortfolioListAll, llPortfolioListFocus,
          llPortfolioListMine);
    }
    // id holds whichever of the six IDs broke out first. Its full resource name, in the form
    // package:id/entry, is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
