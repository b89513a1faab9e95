/*
 * Gives typed access to the fm_underly_stock layout: a LinearLayout root with a
 * PullToRefreshListView and a LinearLayout container. inflate inflates the layout and routes its
 * root into bind, which looks up both children and throws naming the first one it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;

/**
 * Both child fields and the root are final, so each instance wraps a single inflated view tree.
 */
public final class FmUnderlyStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView fragmentTradeCommonLv;

  @NonNull
  public final LinearLayout fragmentTradeCommonViewContainer;

  /**
   * Reached only after bind has checked both children for null.
   */
  private FmUnderlyStockBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView fragmentTradeCommonLv,
      @NonNull LinearLayout fragmentTradeCommonViewContainer) {
    this.rootView = rootView;
    this.fragmentTradeCommonLv = fragmentTradeCommonLv;
    this.fragmentTradeCommonViewContainer = fragmentTradeCommonViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmUnderlyStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUnderlyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, and a non-null parent is used only for its layout
    // params.
    View root = inflater.inflate(R.layout.fm_underly_stock, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUnderlyStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing child breaks out of the labeled block with id set to that child. If both are
    // missing, fragment_trade_common_lv is reported because it is looked up first.
    missingId: {
      id = R.id.fragment_trade_common_lv;
      PullToRefreshListView fragmentTradeCommonLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonLv == null) {
        break missingId;
      }

      id = R.id.fragment_trade_common_view_container;
      LinearLayout fragmentTradeCommonViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonViewContainer == null) {
        break missingId;
      }

      // Cast after both lookups succeed, so a non-LinearLayout root throws ClassCastException
      // rather than the missing-view error.
      return new FmUnderlyStockBinding((LinearLayout) rootView, fragmentTradeCommonLv,
          fragmentTradeCommonViewContainer);
    }
    // The message ends with the full resource name, such as package:id/fragment_trade_common_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
