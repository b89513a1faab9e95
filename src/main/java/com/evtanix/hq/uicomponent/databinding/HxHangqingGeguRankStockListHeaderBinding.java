/*
 * Binds the hx_hangqing_gegu_rank_stock_list_header layout, whose root must be a StockHeader, to
 * its header image and auto-adapting header text. Both inflate overloads lead into bind. bind
 * finds the two ids and throws with the name of whichever is missing first.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.gegu.rank.stocklist.StockHeader;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguRankStockListHeaderBinding implements ViewBinding {
  @NonNull
  private final StockHeader rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final HXUIAutoAdaptContentTextView headText;

  private HxHangqingGeguRankStockListHeaderBinding(@NonNull StockHeader rootView,
      @NonNull ImageView headImg, @NonNull HXUIAutoAdaptContentTextView headText) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.headText = headText;
  }

  @Override
  @NonNull
  public StockHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguRankStockListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguRankStockListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind always receives the
    // header root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_rank_stock_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguRankStockListHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // headImg is looked up before headText, so it is the id named when both are absent.
      id = R.id.headImg;
      ImageView headImg = (ImageView) rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headText;
      HXUIAutoAdaptContentTextView headText = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (headText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a StockHeader, even when both
      // children exist.
      return new HxHangqingGeguRankStockListHeaderBinding((StockHeader) rootView, headImg,
          headText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
