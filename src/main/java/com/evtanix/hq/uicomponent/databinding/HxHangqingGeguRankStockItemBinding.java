/*
 * Binds the hx_hangqing_gegu_rank_stock_item layout, whose root must be a RankStockItem, to typed
 * fields for its six child views. Callers either call inflate, which builds the tree and passes it
 * to bind, or call bind on a view they already hold. bind checks each id in turn and fails on the
 * first one absent, so a returned binding always holds non-null views.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.rank.stocklist.RankStockItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguRankStockItemBinding implements ViewBinding {
  /**
   * The item view itself, returned by getRoot. Unlike the child fields, it is private and
   * reachable only through that method.
   */
  @NonNull
  private final RankStockItem rootView;

  @NonNull
  public final HXUIView divider;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockCode;

  @NonNull
  public final TextView stockFlag;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final HXUITextView stockName;

  private HxHangqingGeguRankStockItemBinding(@NonNull RankStockItem rootView,
      @NonNull HXUIView divider, @NonNull LinearLayout scrollContent,
      @NonNull HXUIAutoAdaptContentTextView stockCode, @NonNull TextView stockFlag,
      @NonNull LinearLayout stockLayout, @NonNull HXUITextView stockName) {
    this.rootView = rootView;
    this.divider = divider;
    this.scrollContent = scrollContent;
    this.stockCode = stockCode;
    this.stockFlag = stockFlag;
    this.stockLayout = stockLayout;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public RankStockItem getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater makes no layout params for the root, so the caller must supply
   * them when adding the view to a container.
   */
  @NonNull
  public static HxHangqingGeguRankStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguRankStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches to the parent itself, so the returned root is the item view that
    // bind expects, not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_rank_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguRankStockItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      HXUIView divider = (HXUIView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // findViewById returns the first match of a depth-first search from the root. If the layout
      // held two views with scroll_content, only the first one found would be bound.
      id = R.id.scroll_content;
      LinearLayout scrollContent = (LinearLayout) rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.stock_code;
      HXUIAutoAdaptContentTextView stockCode = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_flag;
      TextView stockFlag = (TextView) rootView.findViewById(id);
      if (stockFlag == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = (LinearLayout) rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUITextView stockName = (HXUITextView) rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type shows up as ClassCastException only after all
      // six children have been found.
      return new HxHangqingGeguRankStockItemBinding((RankStockItem) rootView, divider,
          scrollContent, stockCode, stockFlag, stockLayout, stockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
