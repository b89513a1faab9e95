/*
 * Binds the expandable stock list item layout. It exposes a concept text view, the item container,
 * three tag views, a reason text view and a nested HxHangqingHushenRankingListItemStockBinding for
 * the included stock row. bind resolves the views in a fixed order and hands the included row's
 * view to that nested binding's own bind before checking the tags. Both inflate methods end in
 * bind. A missing direct child throws a NullPointerException naming its ID, and the root must be a
 * LinearLayout.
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

public final class HxHangqingHushenRankingListExpandItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUITextView stockListConcept;

  @NonNull
  public final RelativeLayout stockListItemContainer;

  /**
   * This field is a whole binding rather than a single view, so the included row's children are
   * reached through it.
   */
  @NonNull
  public final HxHangqingHushenRankingListItemStockBinding stockListStockContainer;

  @NonNull
  public final HXUITextView stockListTag1;

  @NonNull
  public final HXUITextView stockListTag2;

  @NonNull
  public final HXUITextView stockListTag3;

  @NonNull
  public final HXUITextView stockListZtReason;

  /**
   * The constructor is private, so the nested binding and all views passed here have already been
   * resolved by bind.
   */
  private HxHangqingHushenRankingListExpandItemBinding(@NonNull LinearLayout rootView,
      @NonNull HXUITextView stockListConcept,
      @NonNull RelativeLayout stockListItemContainer,
      @NonNull HxHangqingHushenRankingListItemStockBinding stockListStockContainer,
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
  public static HxHangqingHushenRankingListExpandItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingListExpandItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself; a non-null parent is used
    // only for layout params until the optional addView below.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_expand_item, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingListExpandItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the block names the view that broke
    // out.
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
      // The container is fetched as a plain View because its children are resolved by the nested
      // binding, not here.
      View stockListStockContainer = rootView.findViewById(id);
      if (stockListStockContainer == null) {
        break missingId;
      }
      // The nested bind runs before the tag lookups, and nothing here catches what it throws. A
      // fault inside the included row therefore leaves this method before stock_list_tag1 is
      // checked, and it does not pass through this method's missingId message.
      HxHangqingHushenRankingListItemStockBinding binding_stockListStockContainer = HxHangqingHushenRankingListItemStockBinding.bind(stockListStockContainer);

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

      // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is thrown
      // after all lookups succeed.
      return new HxHangqingHushenRankingListExpandItemBinding((LinearLayout) rootView,
          stockListConcept, stockListItemContainer, binding_stockListStockContainer, stockListTag1,
          stockListTag2, stockListTag3, stockListZtReason);
    }
    // Only IDs tried directly in this method reach here, turned into readable names for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
