/*
 * Binds one item of the hx_hangqing_bankuai_goods_item layout, whose root must be a LinearLayout,
 * to three LinearLayout groups (ll_etf, ll_sector, ll_stock) and the text views inside them.
 * inflate creates the tree and passes its root to bind. bind checks nine child IDs in order and
 * throws naming the first one that is absent. The root is exposed twice, through getRoot and as
 * viewSectorGoodItem.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiGoodsItemBinding implements ViewBinding {
  /**
   * This holds the same reference as viewSectorGoodItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView etfZhangfu;

  /**
   * These three containers are looked up directly from the root. Nothing here checks that the text
   * views found are their children, only that each ID exists somewhere in the tree.
   */
  @NonNull
  public final LinearLayout llEtf;

  @NonNull
  public final LinearLayout llSector;

  @NonNull
  public final LinearLayout llStock;

  @NonNull
  public final HXUIAutoAdaptContentTextView sectorEtf;

  @NonNull
  public final HXUIAutoAdaptContentTextView sectorName;

  @NonNull
  public final HXUIAutoAdaptContentTextView sectorZhangfu;

  @NonNull
  public final HXUITextView stockName;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockZhangfu;

  /**
   * This is not an ID lookup. bind assigns the root itself, so for every instance it equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout viewSectorGoodItem;

  /**
   * The constructor is private; bind calls it only after all nine child lookups have returned
   * non-null views.
   */
  private HxHangqingBankuaiGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView etfZhangfu, @NonNull LinearLayout llEtf,
      @NonNull LinearLayout llSector, @NonNull LinearLayout llStock,
      @NonNull HXUIAutoAdaptContentTextView sectorEtf,
      @NonNull HXUIAutoAdaptContentTextView sectorName,
      @NonNull HXUIAutoAdaptContentTextView sectorZhangfu, @NonNull HXUITextView stockName,
      @NonNull HXUIAutoAdaptContentTextView stockZhangfu,
      @NonNull LinearLayout viewSectorGoodItem) {
    this.rootView = rootView;
    this.etfZhangfu = etfZhangfu;
    this.llEtf = llEtf;
    this.llSector = llSector;
    this.llStock = llStock;
    this.sectorEtf = sectorEtf;
    this.sectorName = sectorName;
    this.sectorZhangfu = sectorZhangfu;
    this.stockName = stockName;
    this.stockZhangfu = stockZhangfu;
    this.viewSectorGoodItem = viewSectorGoodItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the item is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This never attaches, even when a parent is given. Attaching here would make the inflater
    // return the parent, and bind needs the item's own root.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_goods_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiGoodsItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its ID is reported.
    int id;
    // This is the same early-exit pattern as the other bindings: id is set before each lookup, a
    // null result breaks out with id unchanged, and only a complete set of lookups reaches the
    // return.
    missingId: {
      id = R.id.etf_zhangfu;
      // The lookup searches the whole item tree. A view under this ID that is not an
      // HXUIAutoAdaptContentTextView throws ClassCastException rather than being reported as
      // missing.
      HXUIAutoAdaptContentTextView etfZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (etfZhangfu == null) {
        break missingId;
      }

      id = R.id.ll_etf;
      LinearLayout llEtf = (LinearLayout) rootView.findViewById(id);
      if (llEtf == null) {
        break missingId;
      }

      id = R.id.ll_sector;
      LinearLayout llSector = (LinearLayout) rootView.findViewById(id);
      if (llSector == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      LinearLayout llStock = (LinearLayout) rootView.findViewById(id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.sector_etf;
      HXUIAutoAdaptContentTextView sectorEtf = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (sectorEtf == null) {
        break missingId;
      }

      id = R.id.sector_name;
      HXUIAutoAdaptContentTextView sectorName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (sectorName == null) {
        break missingId;
      }

      id = R.id.sector_zhangfu;
      HXUIAutoAdaptContentTextView sectorZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (sectorZhangfu == null) {
        break missingId;
      }

      id = R.id.stock_name;
      // stock_name is the one text view in this layout typed as HXUITextView, not
      // HXUIAutoAdaptContentTextView, so a layout change to either class must keep this cast in
      // step.
      HXUITextView stockName = (HXUITextView) rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_zhangfu;
      HXUIAutoAdaptContentTextView stockZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (stockZhangfu == null) {
        break missingId;
      }

      // This cast runs after all nine child checks. A root that is not a LinearLayout is therefore
      // caught only when every child ID is present; otherwise the missing-ID error is thrown
      // first.
      LinearLayout viewSectorGoodItem = (LinearLayout) rootView;

      return new HxHangqingBankuaiGoodsItemBinding((LinearLayout) rootView, etfZhangfu, llEtf,
          llSector, llStock, sectorEtf, sectorName, sectorZhangfu, stockName, stockZhangfu,
          viewSectorGoodItem);
    }
    // For example, if ll_stock is absent but etf_zhangfu, ll_etf and ll_sector exist, id equals
    // R.id.ll_stock, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
