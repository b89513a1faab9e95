/*
 * Binds the elder variant of the expandable stock list item. It has the same IDs and fields as
 * HxHangqingHushenRankingListExpandItemBinding, except that the included stock row is wrapped in
 * HxHangqingHushenRankingListItemStockElderBinding. Data flows from inflate, or from a caller's
 * existing tree, into bind. bind resolves the concept view and the container, delegates the
 * included row to the nested elder binding, then checks the three tags and the reason view.
 * Construction happens only when every step succeeds and the root is a LinearLayout. Otherwise the
 * first missing direct ID is reported in a NullPointerException.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingListExpandItemElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUITextView stockListConcept;

  @NonNull
  public final RelativeLayout stockListItemContainer;

  /**
   * This field holds the elder stock row binding, matched to the elder layout this class inflates.
   */
  @NonNull
  public final HxHangqingHushenRankingListItemStockElderBinding stockListStockContainer;

  @NonNull
  public final HXUITextView stockListTag1;

  @NonNull
  public final HXUITextView stockListTag2;

  @NonNull
  public final HXUITextView stockListTag3;

  @NonNull
  public final HXUITextView stockListZtReason;

  /**
   * The constructor is private, so every argument has been resolved and checked by bind before an
   * instance exists.
   */
  private HxHangqingHushenRankingListExpandItemElderBinding(@NonNull LinearLayout rootView,
      @NonNull HXUITextView stockListConcept,
      @NonNull RelativeLayout stockListItemContainer,
      @NonNull HxHangqingHushenRankingListItemStockElderBinding stockListStockContainer,
      @NonNull HXUITextView stockListTag1, @NonNull HXUITextView stockListTag2,
      @NonNull HXUITextView stockListTag3, @NonNull HXUITextView stockListZtReason) {
    this.rootView = rootView;
    this.stockListConcept = stockListConcept;
    this.stockListItemContainer = stockListItemContainer;
    this.stockListStockContainer = stockListStockContainer;
    this.stockListTag1 = stockListTag1;
    this.stockListTag2 = stockListTag2;
    this.stockListTag3 = stockListTag3;
    this.stockListZtReason = stockListZtReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingListExpandItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingListExpandItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the elder item root; parent, when non-null, only
    // provides layout params here.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_expand_item_elder,
        parent, false);
    // Requesting attachment with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingListExpandItemElderBinding bind(@NonNull View rootView) {
    // Whichever lookup last ran leaves its ID in this variable, and the throw after the block
    // reports it.
    int id;
    missingId: {
      id = R.id.stock_list_concept;
      HXUITextView stockListConcept = rootView.findViewById(id);
      if (stockListConcept == null) {
        break missingId;
      }

      id = R.id.stock_list_item_container;
      RelativeLayout stockListItemContainer = rootView.findViewById(id);
      if (stockListItemContainer == null) {
        break missingId;
      }

      id = R.id.stock_list_stock_container;
      // The included row is located as a generic View and typed by the nested binding instead.
      View stockListStockContainer = rootView.findViewById(id);
      if (stockListStockContainer == null) {
        break missingId;
      }
      // The nested elder bind must succeed before the tags are looked up. Anything it throws
      // propagates unchanged, so a missing tag view is only reported once the included row has
      // bound.
      HxHangqingHushenRankingListItemStockElderBinding binding_stockListStockContainer = HxHangqingHushenRankingListItemStockElderBinding.bind(stockListStockContainer);

      id = R.id.stock_list_tag1;
      HXUITextView stockListTag1 = rootView.findViewById(id);
      if (stockListTag1 == null) {
        break missingId;
      }

      id = R.id.stock_list_tag2;
      HXUITextView stockListTag2 = rootView.findViewById(id);
      if (stockListTag2 == null) {
        break missingId;
      }

      id = R.id.stock_list_tag3;
      HXUITextView stockListTag3 = rootView.findViewById(id);
      if (stockListTag3 == null) {
        break missingId;
      }

      id = R.id.stock_list_zt_reason;
      HXUITextView stockListZtReason = rootView.findViewById(id);
      if (stockListZtReason == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails at this cast with a ClassCastException rather than
      // the missing-ID exception.
      return new HxHangqingHushenRankingListExpandItemElderBinding((LinearLayout) rootView,
          stockListConcept, stockListItemContainer, binding_stockListStockContainer, stockListTag1,
          stockListTag2, stockListTag3, stockListZtReason);
    }
    // The message uses the resource name, so a missing stock_list_zt_reason, for instance, is
    // reported by that name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
