/*
 * Wraps the LinearLayout root of the view_search_portfolio_list_header layout without looking up
 * any children, so bind succeeds for any LinearLayout.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ViewSearchPortfolioListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSearchPortfolioListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPortfolioListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchPortfolioListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_portfolio_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchPortfolioListHeaderBinding bind(@NonNull View rootView) {
    // This check is needed because no lookup dereferences rootView, and casting null succeeds in
    // Java. Without it, bind(null) would return a binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ViewSearchPortfolioListHeaderBinding((LinearLayout) rootView);
  }
}
