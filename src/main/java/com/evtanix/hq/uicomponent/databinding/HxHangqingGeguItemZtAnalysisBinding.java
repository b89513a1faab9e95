/*
 * Holds typed references to the views of the hx_hangqing_gegu_item_zt_analysis layout, whose root
 * must be a ZTAnalysisComponent. Both inflate overloads end in bind, which finds every child by id
 * once, so callers reach the views through the public fields without repeated findViewById calls.
 * bind is all-or-nothing: the first id it cannot find stops the lookups and throws an exception
 * naming that id, and no binding is returned. The root is exposed twice, by getRoot() and as
 * stockListItemContainer, and both refer to the same object.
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

import com.evtanix.hq.uicomponent.gegu.rank.stocklist.ZTAnalysisComponent;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguItemZtAnalysisBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ZTAnalysisComponent, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ZTAnalysisComponent rootView;

  @NonNull
  public final HXUIDigitalTextView stockListCode;

  @NonNull
  public final HXUITextView stockListConcept;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListCurrentPrice;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListIncrease;

  /**
   * Same object as rootView, because bind assigns the root itself here rather than looking up a
   * child.
   */
  @NonNull
  public final ZTAnalysisComponent stockListItemContainer;

  @NonNull
  public final TextView stockListMarketLogo;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListName;

  @NonNull
  public final LinearLayout stockListStockContainer;

  @NonNull
  public final HXUITextView stockListTagFirst;

  @NonNull
  public final HXUITextView stockListTagSecond;

  @NonNull
  public final HXUITextView stockListTagThird;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListZhangdie;

  @NonNull
  public final HXUITextView stockListZtReason;

  private HxHangqingGeguItemZtAnalysisBinding(@NonNull ZTAnalysisComponent rootView,
      @NonNull HXUIDigitalTextView stockListCode, @NonNull HXUITextView stockListConcept,
      @NonNull HXUIAutoAdaptContentTextView stockListCurrentPrice,
      @NonNull HXUIAutoAdaptContentTextView stockListIncrease,
      @NonNull ZTAnalysisComponent stockListItemContainer, @NonNull TextView stockListMarketLogo,
      @NonNull HXUIAutoAdaptContentTextView stockListName,
      @NonNull LinearLayout stockListStockContainer, @NonNull HXUITextView stockListTagFirst,
      @NonNull HXUITextView stockListTagSecond, @NonNull HXUITextView stockListTagThird,
      @NonNull HXUIAutoAdaptContentTextView stockListZhangdie,
      @NonNull HXUITextView stockListZtReason) {
    this.rootView = rootView;
    this.stockListCode = stockListCode;
    this.stockListConcept = stockListConcept;
    this.stockListCurrentPrice = stockListCurrentPrice;
    this.stockListIncrease = stockListIncrease;
    this.stockListItemContainer = stockListItemContainer;
    this.stockListMarketLogo = stockListMarketLogo;
    this.stockListName = stockListName;
    this.stockListStockContainer = stockListStockContainer;
    this.stockListTagFirst = stockListTagFirst;
    this.stockListTagSecond = stockListTagSecond;
    this.stockListTagThird = stockListTagThird;
    this.stockListZhangdie = stockListZhangdie;
    this.stockListZtReason = stockListZtReason;
  }

  @Override
  @NonNull
  public ZTAnalysisComponent getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so the caller must supply
   * them when the view is added to a container.
   */
  @NonNull
  public static HxHangqingGeguItemZtAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguItemZtAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets the inflater build layout params
    // that match its type. Attaching is done separately below so that bind always receives the
    // inflated root; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_item_zt_analysis, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguItemZtAnalysisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the message names the
      // first one in this sequence. For example, if both stock_list_name and stock_list_zt_reason
      // are absent, the exception reports stock_list_name.
      id = R.id.stock_list_code;
      // findViewById searches the root and its descendants. If the view with this id has another
      // type, the cast throws ClassCastException, which the null check does not catch.
      HXUIDigitalTextView stockListCode = (HXUIDigitalTextView) rootView.findViewById(id);
      if (stockListCode == null) {
        break missingId;
      }

      id = R.id.stock_list_concept;
      HXUITextView stockListConcept = (HXUITextView) rootView.findViewById(id);
      if (stockListConcept == null) {
        break missingId;
      }

      id = R.id.stock_list_current_price;
      HXUIAutoAdaptContentTextView stockListCurrentPrice = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (stockListCurrentPrice == null) {
        break missingId;
      }

      id = R.id.stock_list_increase;
      HXUIAutoAdaptContentTextView stockListIncrease = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (stockListIncrease == null) {
        break missingId;
      }

      // The item container needs no lookup because it is the root. If the root is not a
      // ZTAnalysisComponent, this cast fails here, before the remaining ids are checked.
      ZTAnalysisComponent stockListItemContainer = (ZTAnalysisComponent) rootView;

      id = R.id.stock_list_market_logo;
      TextView stockListMarketLogo = (TextView) rootView.findViewById(id);
      if (stockListMarketLogo == null) {
        break missingId;
      }

      id = R.id.stock_list_name;
      HXUIAutoAdaptContentTextView stockListName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (stockListName == null) {
        break missingId;
      }

      id = R.id.stock_list_stock_container;
      LinearLayout stockListStockContainer = (LinearLayout) rootView.findViewById(id);
      if (stockListStockContainer == null) {
        break missingId;
      }

      id = R.id.stock_list_tag_first;
      HXUITextView stockListTagFirst = (HXUITextView) rootView.findViewById(id);
      if (stockListTagFirst == null) {
        break missingId;
      }

      id = R.id.stock_list_tag_second;
      HXUITextView stockListTagSecond = (HXUITextView) rootView.findViewById(id);
      if (stockListTagSecond == null) {
        break missingId;
      }

      id = R.id.stock_list_tag_third;
      HXUITextView stockListTagThird = (HXUITextView) rootView.findViewById(id);
      if (stockListTagThird == null) {
        break missingId;
      }

      id = R.id.stock_list_zhangdie;
      HXUIAutoAdaptContentTextView stockListZhangdie = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (stockListZhangdie == null) {
        break missingId;
      }

      id = R.id.stock_list_zt_reason;
      HXUITextView stockListZtReason = (HXUITextView) rootView.findViewById(id);
      if (stockListZtReason == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new HxHangqingGeguItemZtAnalysisBinding((ZTAnalysisComponent) rootView,
          stockListCode, stockListConcept, stockListCurrentPrice, stockListIncrease,
          stockListItemContainer, stockListMarketLogo, stockListName, stockListStockContainer,
          stockListTagFirst, stockListTagSecond, stockListTagThird, stockListZhangdie,
          stockListZtReason);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message ends
    // in a form like <package>:id/stock_list_concept. If the id is unknown to these resources, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
