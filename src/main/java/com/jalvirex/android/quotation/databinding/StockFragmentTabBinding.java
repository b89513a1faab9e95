/*
 * Binds the stock_fragment_tab layout, a RelativeLayout root holding a search ImageView and a
 * SimpleViewPager, into typed fields. Both inflate overloads lead to bind, which checks btn_search
 * and then viewpager. It builds the object only if both are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleViewPager;
import com.jalvirex.android.quotation.R;

public final class StockFragmentTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final SimpleViewPager viewpager;

  private StockFragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull SimpleViewPager viewpager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The assignment casts the found view to SimpleViewPager, so a different view type under
      // this id throws ClassCastException.
      SimpleViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast fails.
      return new StockFragmentTabBinding((RelativeLayout) rootView, btnSearch, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
