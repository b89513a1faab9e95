/*
 * Wraps one inflated item layout and gives callers typed references to four children: a linear
 * container, two text views and an image, under a frame root. Both inflate methods build the view
 * tree from the layout resource and then pass it to bind. bind looks up every child by id in a
 * fixed order and builds the object only when all four are found. Callers may also call bind on a
 * tree they inflated themselves. The object holds no state beyond these final references.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

/**
 * Instances come only from bind, so every public field is non-null for the life of the object.
 */
public final class FundItemStockSelectorTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fundItemSelectorTypeRootView;

  @NonNull
  public final TextView fundStockSelectorIntroductionTv;

  @NonNull
  public final ImageView fundStockSelectorIv;

  @NonNull
  public final TextView fundStockSelectorTv;

  private FundItemStockSelectorTypeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fundItemSelectorTypeRootView,
      @NonNull TextView fundStockSelectorIntroductionTv, @NonNull ImageView fundStockSelectorIv,
      @NonNull TextView fundStockSelectorTv) {
    this.rootView = rootView;
    this.fundItemSelectorTypeRootView = fundItemSelectorTypeRootView;
    this.fundStockSelectorIntroductionTv = fundStockSelectorIntroductionTv;
    this.fundStockSelectorIv = fundStockSelectorIv;
    this.fundStockSelectorTv = fundStockSelectorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemStockSelectorTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemStockSelectorTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the layout's own root. Attaching is then done by hand.
    // attachToParent true needs a non-null parent, because the parent is dereferenced below.
    View root = inflater.inflate(R.layout.fund_item_stock_selector_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemStockSelectorTypeLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten just before each lookup, so when a lookup fails and the break leaves the
    // block, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.fund_item_selector_type_root_view;
      LinearLayout fundItemSelectorTypeRootView = ViewBindings.findChildViewById(rootView, id);
      if (fundItemSelectorTypeRootView == null) {
        break missingId;
      }

      id = R.id.fund_stock_selector_introduction_tv;
      TextView fundStockSelectorIntroductionTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSelectorIntroductionTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_selector_iv;
      ImageView fundStockSelectorIv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSelectorIv == null) {
        break missingId;
      }

      id = R.id.fund_stock_selector_tv;
      TextView fundStockSelectorTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSelectorTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout, even
      // when all four children are present.
      return new FundItemStockSelectorTypeLayoutBinding((FrameLayout) rootView,
          fundItemSelectorTypeRootView, fundStockSelectorIntroductionTv, fundStockSelectorIv,
          fundStockSelectorTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Only the
    // first missing id in lookup order is reported; later children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
