/*
 * Holds typed references to the root RelativeLayout and four required child views of the
 * fragment_stock_cancel layout. An instance is built either by inflating that layout or by binding
 * a view that is already inflated. Both inflate overloads end in bind, which resolves every child
 * by id and then either returns a fully populated instance or throws. As a result, no field of a
 * constructed instance is ever null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshScrollView;
import com.obdatro.business.trade.widget.TradeTimeTipView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class FragmentStockCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InScrollViewListView fragmentOrderCancellationLv;

  @NonNull
  public final PullToRefreshScrollView fragmentOrderCancellationScrollView;

  @NonNull
  public final TradeTimeTipView tradeWarningLayout;

  @NonNull
  public final TextView tvNoDataPrompt;

  /**
   * Private, so instances come only from bind, after every argument has already been checked
   * against null.
   */
  private FragmentStockCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull InScrollViewListView fragmentOrderCancellationLv,
      @NonNull PullToRefreshScrollView fragmentOrderCancellationScrollView,
      @NonNull TradeTimeTipView tradeWarningLayout, @NonNull TextView tvNoDataPrompt) {
    this.rootView = rootView;
    this.fragmentOrderCancellationLv = fragmentOrderCancellationLv;
    this.fragmentOrderCancellationScrollView = fragmentOrderCancellationScrollView;
    this.tradeWarningLayout = tradeWarningLayout;
    this.tvNoDataPrompt = tvNoDataPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachment is
    // left false here and done by addView below. This keeps the returned View as the layout's own
    // root rather than the parent, which bind needs for its cast. When attachToParent is true the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stock_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockCancelBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_order_cancellation_lv;
      InScrollViewListView fragmentOrderCancellationLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderCancellationLv == null) {
        break missingId;
      }

      id = R.id.fragment_order_cancellation_scroll_view;
      PullToRefreshScrollView fragmentOrderCancellationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderCancellationScrollView == null) {
        break missingId;
      }

      id = R.id.trade_warning_layout;
      TradeTimeTipView tradeWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeWarningLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data_prompt;
      TextView tvNoDataPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataPrompt == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new FragmentStockCancelBinding((RelativeLayout) rootView, fragmentOrderCancellationLv,
          fragmentOrderCancellationScrollView, tradeWarningLayout, tvNoDataPrompt);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name. For example, a missing list view is reported by its
    // fragment_order_cancellation_lv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
