/*
 * Binds the row layout fragment_portfolio_list_item, a LinearLayout root with four text views and
 * an icon. The three-argument inflate lets a caller pass a container as parent, so the row takes
 * that container's layout parameters without being added to it. bind resolves the five children by
 * ID and fails on the first absent one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentPortfolioListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView portfolioAll;

  @NonNull
  public final TextView portfolioCode;

  @NonNull
  public final TextView portfolioDay;

  @NonNull
  public final ImageView portfolioIcon;

  @NonNull
  public final TextView portfolioName;

  /**
   * Four of the five parameters are TextView, and they are matched by position only. Swapping two
   * of them compiles but shows each value in the wrong view, so this order must match the call at
   * the end of bind.
   */
  private FragmentPortfolioListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView portfolioAll, @NonNull TextView portfolioCode,
      @NonNull TextView portfolioDay, @NonNull ImageView portfolioIcon,
      @NonNull TextView portfolioName) {
    this.rootView = rootView;
    this.portfolioAll = portfolioAll;
    this.portfolioCode = portfolioCode;
    this.portfolioDay = portfolioDay;
    this.portfolioIcon = portfolioIcon;
    this.portfolioName = portfolioName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root stays detached even when a parent is given, and
    // the caller decides where it goes.
    View root = inflater.inflate(R.layout.fragment_portfolio_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // If several IDs are missing, the error names the earliest in this order. For example, with
      // portfolio_day and portfolio_name both absent, it reports portfolio_day.
      TextView portfolioAll = ViewBindings.findChildViewById(rootView, R.id.portfolio_all);
      if (portfolioAll == null) {
        id = R.id.portfolio_all;
        break missingId;
      }
      TextView portfolioCode = ViewBindings.findChildViewById(rootView, R.id.portfolio_code);
      if (portfolioCode == null) {
        id = R.id.portfolio_code;
        break missingId;
      }
      TextView portfolioDay = ViewBindings.findChildViewById(rootView, R.id.portfolio_day);
      if (portfolioDay == null) {
        id = R.id.portfolio_day;
        break missingId;
      }
      ImageView portfolioIcon = ViewBindings.findChildViewById(rootView, R.id.portfolio_icon);
      if (portfolioIcon == null) {
        id = R.id.portfolio_icon;
        break missingId;
      }
      TextView portfolioName = ViewBindings.findChildViewById(rootView, R.id.portfolio_name);
      if (portfolioName == null) {
        id = R.id.portfolio_name;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new FragmentPortfolioListItemBinding((LinearLayout) rootView, portfolioAll,
          portfolioCode, portfolioDay, portfolioIcon, portfolioName);
    }
    // id is always set here, because each of the five breaks assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
