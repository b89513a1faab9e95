/*
 * Gives typed access to the two required children of the fm_search_stock_tab layout: a recycler
 * view for tabs and a CustomViewPager. inflate creates the tree from the layout and hands the root
 * to bind. bind searches the root's descendants for each id in turn. It returns one holder built
 * from what it found, or stops at the first absent child and throws with that child's resource
 * name.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.imaster.business.search.R;

public final class FmSearchStockTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stockTabRecyclerView;

  @NonNull
  public final CustomViewPager stockViewPager;

  private FmSearchStockTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stockTabRecyclerView, @NonNull CustomViewPager stockViewPager) {
    this.rootView = rootView;
    this.stockTabRecyclerView = stockTabRecyclerView;
    this.stockViewPager = stockViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSearchStockTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSearchStockTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only to build layout parameters. The
    // explicit addView below attaches the root, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_search_stock_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSearchStockTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The order of lookups decides which id is reported. If stockTabRecyclerView is absent, the
    // message names it even when stockViewPager is also absent, because the second search never
    // runs.
    missingId: {
      id = R.id.stockTabRecyclerView;
      RecyclerView stockTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockTabRecyclerView == null) {
        break missingId;
      }

      id = R.id.stockViewPager;
      CustomViewPager stockViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stockViewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, so binding a tree whose root is another ViewGroup
      // fails here with ClassCastException rather than the missing-view exception.
      return new FmSearchStockTabBinding((LinearLayout) rootView, stockTabRecyclerView,
          stockViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
