/*
 * Binds the views of the page_wt_hkstockconnect layout to typed, non-null fields so callers can
 * reach them without repeated lookups. The inflate overloads create the tree and pass its root to
 * bind. Callers that already have a tree call bind directly. bind looks up each required child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. Only
 * when every lookup succeeds does it call the private constructor, so a returned binding always
 * refers to a complete set of views.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * A view Binding class for the layout file page_wt_hkstockconnect.xml
 */
public final class PageWtHkstockconnectBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind fills it by casting the view it was given, so a root of
   * another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIView HXUIView9;

  @NonNull
  public final HXUITextView btnTransaction;

  @NonNull
  public final HXUIConstraintLayout clTop;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final HXUIImageView ivArrowImage;

  @NonNull
  public final HXUIKeyValueView kkvCouldbuy;

  @NonNull
  public final HXUIKeyValueView kkvParities;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIStepInputView sivStockprice;

  @NonNull
  public final HXUIStepInputView sivStockvolume;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final HXUIConsecutiveScrollerLayout slRoot;

  @NonNull
  public final HXUIStockNameView snvStock;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvType;

  @NonNull
  public final StockPriceViewWDMMCommon viewFiveBuySale;

  @NonNull
  public final HXUIView viewWeituoType;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor stores the arguments as given, without checks of its own.
   */
  private PageWtHkstockconnectBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIView HXUIView9, @NonNull HXUITextView btnTransaction,
      @NonNull HXUIConstraintLayout clTop, @NonNull Guideline guidelineMid,
      @NonNull HXUIImageView ivArrowImage, @NonNull HXUIKeyValueView kkvCouldbuy,
      @NonNull HXUIKeyValueView kkvParities, @NonNull HXBaseQueryView queryView,
      @NonNull HXUIStepInputView sivStockprice, @NonNull HXUIStepInputView sivStockvolume,
      @NonNull HXUIConsecutiveScrollerLayout slRoot, @NonNull HXUIStockNameView snvStock,
      @NonNull HXUITextView tvStockNumSum, @NonNull HXUITextView tvType,
      @NonNull StockPriceViewWDMMCommon viewFiveBuySale, @NonNull HXUIView viewWeituoType) {
    this.rootView = rootView;
    this.HXUIView9 = HXUIView9;
    this.btnTransaction = btnTransaction;
    this.clTop = clTop;
    this.guidelineMid = guidelineMid;
    this.ivArrowImage = ivArrowImage;
    this.kkvCouldbuy = kkvCouldbuy;
    this.kkvParities = kkvParities;
    this.queryView = queryView;
    this.sivStockprice = sivStockprice;
    this.sivStockvolume = sivStockvolume;
    this.slRoot = slRoot;
    this.snvStock = snvStock;
    this.tvStockNumSum = tvStockNumSum;
    this.tvType = tvType;
    this.viewFiveBuySale = viewFiveBuySale;
    this.viewWeituoType = viewWeituoType;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against any container, and
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent while leaving the actual attach to the next step.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect, parent, false);
    // A true attachToParent needs a non-null parent, because with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup stores its id in id first and breaks out of the block on null, so control skips
    // the return and reaches the throw with id naming that view. For example, if btn_transaction
    // is absent, id holds R.id.btn_transaction and none of the later views are searched.
    missingId: {
      id = R.id.HXUIView9;
      HXUIView HXUIView9 = ViewBindings.findChildViewById(rootView, id);
      if (HXUIView9 == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUITextView btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.cl_top;
      HXUIConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.guideline_mid;
      // findChildViewById takes its result type from the variable it is assigned to. An element
      // with this id whose class is not assignable to Guideline therefore fails with
      // ClassCastException instead of returning null.
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.iv_arrow_image;
      HXUIImageView ivArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImage == null) {
        break missingId;
      }

      id = R.id.kkv_couldbuy;
      HXUIKeyValueView kkvCouldbuy = ViewBindings.findChildViewById(rootView, id);
      if (kkvCouldbuy == null) {
        break missingId;
      }

      id = R.id.kkv_parities;
      HXUIKeyValueView kkvParities = ViewBindings.findChildViewById(rootView, id);
      if (kkvParities == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.siv_stockprice;
      HXUIStepInputView sivStockprice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockprice == null) {
        break missingId;
      }

      id = R.id.siv_stockvolume;
      HXUIStepInputView sivStockvolume = ViewBindings.findChildViewById(rootView, id);
      if (sivStockvolume == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not an
      // HXUIConsecutiveScrollerLayout throws ClassCastException at this point, after the ten
      // earlier lookups have succeeded.
      HXUIConsecutiveScrollerLayout slRoot = (HXUIConsecutiveScrollerLayout) rootView;

      id = R.id.snv_stock;
      HXUIStockNameView snvStock = ViewBindings.findChildViewById(rootView, id);
      if (snvStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.tv_type;
      HXUITextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_five_buy_sale;
      StockPriceViewWDMMCommon viewFiveBuySale = ViewBindings.findChildViewById(rootView, id);
      if (viewFiveBuySale == null) {
        break missingId;
      }

      id = R.id.view_weituo_type;
      HXUIView viewWeituoType = ViewBindings.findChildViewById(rootView, id);
      if (viewWeituoType == null) {
        break missingId;
      }

      return new PageWtHkstockconnectBinding((HXUIConsecutiveScrollerLayout) rootView, HXUIView9,
          btnTransaction, clTop, guidelineMid, ivArrowImage, kkvCouldbuy, kkvParities, queryView,
          sivStockprice, sivStockvolume, slRoot, snvStock, tvStockNumSum, tvType, viewFiveBuySale,
          viewWeituoType);
    }
    // getResourceName turns the stored integer into a name of the form package:id/entry, for
    // example one ending in id/btn_transaction, so the message names the layout id rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
