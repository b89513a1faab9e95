/*
 * Holds typed, final references to the views of the stock_fragment_hot_trace layout so callers
 * need no lookups of their own. inflate builds the tree, attaches it to a parent only on request
 * and passes the root to bind, which checks five required children in a fixed order, throws on the
 * first missing one, and otherwise builds the instance around a RelativeLayout root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.shortline.view.SquareMultiStocksViewGroup;
import com.jalvirex.android.quotation.R;

public final class StockFragmentHotTraceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final MyEmptyView layoutEmpty;

  @NonNull
  public final RelativeLayout layoutHotStockTrace;

  @NonNull
  public final SquareMultiStocksViewGroup multiStocksViewgroup;

  @NonNull
  public final TextView tvHotStockTrace;

  private StockFragmentHotTraceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull MyEmptyView layoutEmpty, @NonNull RelativeLayout layoutHotStockTrace,
      @NonNull SquareMultiStocksViewGroup multiStocksViewgroup, @NonNull TextView tvHotStockTrace) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutEmpty = layoutEmpty;
    this.layoutHotStockTrace = layoutHotStockTrace;
    this.multiStocksViewgroup = multiStocksViewgroup;
    this.tvHotStockTrace = tvHotStockTrace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentHotTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentHotTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so layout params come from parent while
    // the add below stays under the caller's control; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.stock_fragment_hot_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentHotTraceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      // id is updated before each lookup so that, when a view is absent, the code after the block
      // names that view: if iv_arrow and layout_empty are found but layout_hot_stock_trace is not,
      // the message names layout_hot_stock_trace.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      MyEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_hot_stock_trace;
      RelativeLayout layoutHotStockTrace = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotStockTrace == null) {
        break missingId;
      }

      id = R.id.multi_stocks_viewgroup;
      SquareMultiStocksViewGroup multiStocksViewgroup = ViewBindings.findChildViewById(rootView, id);
      if (multiStocksViewgroup == null) {
        break missingId;
      }

      id = R.id.tv_hot_stock_trace;
      TextView tvHotStockTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvHotStockTrace == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind also fails, with ClassCastException, when it is given
      // a root of another type.
      return new StockFragmentHotTraceBinding((RelativeLayout) rootView, ivArrow, layoutEmpty,
          layoutHotStockTrace, multiStocksViewgroup, tvHotStockTrace);
    }
    // Resolves the id of the first absent view to its resource name for the NullPointerException
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
