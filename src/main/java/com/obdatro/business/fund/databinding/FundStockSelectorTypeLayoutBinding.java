/*
 * Binds a selector layout of one image and one text view under a FrameLayout root: inflate builds
 * the tree and hands it to bind, which finds both children by id and returns an immutable holder,
 * or throws naming the first child it cannot find.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundStockSelectorTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fundStockSelectorIv;

  @NonNull
  public final TextView fundStockSelectorTv;

  private FundStockSelectorTypeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fundStockSelectorIv, @NonNull TextView fundStockSelectorTv) {
    this.rootView = rootView;
    this.fundStockSelectorIv = fundStockSelectorIv;
    this.fundStockSelectorTv = fundStockSelectorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FundStockSelectorTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundStockSelectorTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_stock_selector_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundStockSelectorTypeLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The image is looked up before the text, so when both are absent the error names the image's
    // id.
    missingId: {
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

      // The root is cast to FrameLayout; any other root type throws ClassCastException here.
      return new FundStockSelectorTypeLayoutBinding((FrameLayout) rootView, fundStockSelectorIv,
          fundStockSelectorTv);
    }
    // id still holds the lookup that failed, so the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
