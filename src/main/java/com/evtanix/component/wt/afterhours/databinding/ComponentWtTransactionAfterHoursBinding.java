/*
 * Binds the after-hours transaction layout to typed fields, so callers reach its views without
 * repeated lookups. inflate creates the view tree from
 * R.layout.component_wt_transaction_after_hours and passes its root to bind. bind looks up all
 * fourteen children by ID, wraps the stock code child in a
 * LayoutAfterhoursSearchCodeNameViewBinding, and throws on the first child it cannot find. getRoot
 * returns the root for attaching or setting as content.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class ComponentWtTransactionAfterHoursBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as HXUIConstraintLayout rather than View.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView btnOrderType;

  @NonNull
  public final HXUIButton btnTransaction;

  /**
   * A nested binding for the included stock code layout, not a raw View; reach the included views
   * through its own fields.
   */
  @NonNull
  public final LayoutAfterhoursSearchCodeNameViewBinding componentStockCode;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIPositionSelectorView psv;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  /**
   * Present only in this layout; the elder binding in the same package has no such field.
   */
  @NonNull
  public final HXUIStepInputView sivStockPriceProtect;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vStockPrice;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ComponentWtTransactionAfterHoursBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnOrderType, @NonNull HXUIButton btnTransaction,
      @NonNull LayoutAfterhoursSearchCodeNameViewBinding componentStockCode,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUIPositionSelectorView psv,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockPriceProtect, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPricePercent, @NonNull View vStockPrice,
      @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
    this.btnOrderType = btnOrderType;
    this.btnTransaction = btnTransaction;
    this.componentStockCode = componentStockCode;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.psv = psv;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.sivStockPriceProtect = sivStockPriceProtect;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPricePercent = tvStockPricePercent;
    this.vStockPrice = vStockPrice;
    this.wd = wd;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached, and layout attributes on its XML root
   * are not resolved against a container.
   */
  @NonNull
  public static ComponentWtTransactionAfterHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtTransactionAfterHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. This way bind
    // receives the layout root; an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.component_wt_transaction_after_hours, parent, false);
    // Passing true with a null parent fails at addView, so callers that ask to attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtTransactionAfterHoursBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a failed lookup the code below the block
    // can report which view was missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Only a complete set of views reaches
    // the return inside it.
    missingId: {
      id = R.id.btn_order_type;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID.
      HXUITextView btnOrderType = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderType == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      View componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }
      // Wrapped at once, so the field exposes the included layout's views rather than the bare
      // container view.
      LayoutAfterhoursSearchCodeNameViewBinding binding_componentStockCode = LayoutAfterhoursSearchCodeNameViewBinding.bind(componentStockCode);

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_max;
      HXUIKeyValueView kvvStockPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPriceMax == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_min;
      HXUIKeyValueView kvvStockPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPriceMin == null) {
        break missingId;
      }

      id = R.id.psv;
      HXUIPositionSelectorView psv = ViewBindings.findChildViewById(rootView, id);
      if (psv == null) {
        break missingId;
      }

      id = R.id.siv_quantity;
      HXUIStepInputView sivQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sivQuantity == null) {
        break missingId;
      }

      id = R.id.siv_stock_price;
      HXUIStepInputView sivStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPrice == null) {
        break missingId;
      }

      id = R.id.siv_stock_price_protect;
      HXUIStepInputView sivStockPriceProtect = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPriceProtect == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_percent;
      HXUITextView tvStockPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPricePercent == null) {
        break missingId;
      }

      id = R.id.v_stock_price;
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The cast is checked only at runtime. A layout whose root is not an HXUIConstraintLayout
      // throws ClassCastException here, even though every child was found.
      return new ComponentWtTransactionAfterHoursBinding((HXUIConstraintLayout) rootView,
          btnOrderType, btnTransaction, binding_componentStockCode, kvvLimitQuantity,
          kvvStockPriceMax, kvvStockPriceMin, psv, sivQuantity, sivStockPrice, sivStockPriceProtect,
          tvStockNumSum, tvStockPricePercent, vStockPrice, wd);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name; for example, a missing tv_stock_num_sum gives a name ending in id/tv_stock_num_sum.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
