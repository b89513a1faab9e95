/*
 * Binds the hx_hq_etf_market_overview layout to typed fields: its HqETFMarketOverView root, a
 * column diagram view, a tip icon, a linear layout and three text views. Callers either inflate
 * the layout or hand an already inflated root to bind. bind casts the root, then finds six
 * children by id and throws if one is missing, so the private constructor receives only non-null
 * views.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.marketdiagram.HqETFMarketColumnDiagramView;
import com.evtanix.hq.uicomponent.etf.view.HqETFMarketOverView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfMarketOverviewBinding implements ViewBinding {
  @NonNull
  private final HqETFMarketOverView rootView;

  /**
   * Holds the same object as the private root field and getRoot.
   */
  @NonNull
  public final HqETFMarketOverView clMarketOverview;

  /**
   * Its id must resolve to an HqETFMarketColumnDiagramView, because findViewById's generic result
   * is cast on assignment in bind; a view of another class there throws ClassCastException.
   */
  @NonNull
  public final HqETFMarketColumnDiagramView dvColumnDiagram;

  @NonNull
  public final HXUIImageView ivMarketOverviewTip;

  @NonNull
  public final HXUILinearLayout llMarketColumnar;

  @NonNull
  public final HXUITextView tvMarketOverviewText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvPricesUpOrDown;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTodayDealPrices;

  private HxHqEtfMarketOverviewBinding(@NonNull HqETFMarketOverView rootView,
      @NonNull HqETFMarketOverView clMarketOverview,
      @NonNull HqETFMarketColumnDiagramView dvColumnDiagram,
      @NonNull HXUIImageView ivMarketOverviewTip, @NonNull HXUILinearLayout llMarketColumnar,
      @NonNull HXUITextView tvMarketOverviewText,
      @NonNull HXUIAutoAdaptContentTextView tvPricesUpOrDown,
      @NonNull HXUIAutoAdaptContentTextView tvTodayDealPrices) {
    this.rootView = rootView;
    this.clMarketOverview = clMarketOverview;
    this.dvColumnDiagram = dvColumnDiagram;
    this.ivMarketOverviewTip = ivMarketOverviewTip;
    this.llMarketColumnar = llMarketColumnar;
    this.tvMarketOverviewText = tvMarketOverviewText;
    this.tvPricesUpOrDown = tvPricesUpOrDown;
    this.tvTodayDealPrices = tvTodayDealPrices;
  }

  @Override
  @NonNull
  public HqETFMarketOverView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfMarketOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfMarketOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked for, is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_etf_market_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfMarketOverviewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class fails with
      // ClassCastException rather than a missing-view error.
      HqETFMarketOverView clMarketOverview = (HqETFMarketOverView) rootView;

      // Setting id before each lookup is what lets the error path name the view; an assignment
      // moved after its findViewById would report the previous id instead.
      id = R.id.dv_column_diagram;
      HqETFMarketColumnDiagramView dvColumnDiagram = rootView.findViewById(id);
      if (dvColumnDiagram == null) {
        break missingId;
      }

      id = R.id.iv_market_overview_tip;
      HXUIImageView ivMarketOverviewTip = rootView.findViewById(id);
      if (ivMarketOverviewTip == null) {
        break missingId;
      }

      id = R.id.ll_market_columnar;
      HXUILinearLayout llMarketColumnar = rootView.findViewById(id);
      if (llMarketColumnar == null) {
        break missingId;
      }

      id = R.id.tv_market_overview_text;
      HXUITextView tvMarketOverviewText = rootView.findViewById(id);
      if (tvMarketOverviewText == null) {
        break missingId;
      }

      id = R.id.tv_prices_up_or_down;
      HXUIAutoAdaptContentTextView tvPricesUpOrDown = rootView.findViewById(id);
      if (tvPricesUpOrDown == null) {
        break missingId;
      }

      id = R.id.tv_today_deal_prices;
      HXUIAutoAdaptContentTextView tvTodayDealPrices = rootView.findViewById(id);
      if (tvTodayDealPrices == null) {
        break missingId;
      }

      return new HxHqEtfMarketOverviewBinding((HqETFMarketOverView) rootView, clMarketOverview,
          dvColumnDiagram, ivMarketOverviewTip, llMarketColumnar, tvMarketOverviewText,
          tvPricesUpOrDown, tvTodayDealPrices);
    }
    // Example: with dv_column_diagram absent, the very first lookup breaks out and none of the
    // later five are tried, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
