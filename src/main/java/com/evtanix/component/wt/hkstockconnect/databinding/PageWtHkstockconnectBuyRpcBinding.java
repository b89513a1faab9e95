/*
 * Binds the views of the page_wt_hkstockconnect_buy_rpc layout, whose root is a constraint layout,
 * to typed, non-null fields. The inflate overloads create the tree and hand its root to bind, and
 * callers with an existing tree call bind directly. bind searches for each required child by id in
 * a fixed order, storing each id before its search. The first child that is absent ends the search
 * with a NullPointerException carrying that id's resource name. Only a fully resolved set of views
 * reaches the private constructor, so every field of a returned binding refers to a view in that
 * tree.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.component.stockprice.StockPriceView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * A view Binding class for the layout file page_wt_hkstockconnect_buy_rpc.xml
 */
public final class PageWtHkstockconnectBuyRpcBinding implements ViewBinding {
  /**
   * Root of the tree. Unlike the views below, it is not found by id: it is the view passed to
   * bind, cast to HXUIConstraintLayout when the binding is built.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIView HXUIView9;

  @NonNull
  public final HXUITextView btnTransaction;

  @NonNull
  public final HXUILinearLayout contentBuyStock;

  @NonNull
  public final HXUIEditText etAutoStockcode;

  @NonNull
  public final HXUIEditText etStockprice;

  @NonNull
  public final HXUIEditText etStockvolume;

  @NonNull
  public final HXUIImageView ivArrowImage;

  @NonNull
  public final HXUIImageView ivStockType;

  @NonNull
  public final HXUILinearLayout llContentStock;

  @NonNull
  public final HXUILinearLayout llInputcontainer;

  @NonNull
  public final HXUIRelativeLayout rlContentPrice;

  @NonNull
  public final HXUIRelativeLayout rlStockvolumeLayout;

  @NonNull
  public final HXUIRelativeLayout rlTypeLayout;

  @NonNull
  public final HXUIRelativeLayout rlWeituoType;

  /**
   * The layout element with this id must be a GRPCBaseQueryView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final GRPCBaseQueryView tableView;

  @NonNull
  public final HXUILinearLayout textLayout;

  @NonNull
  public final HXUITextView tvCouldbuy;

  @NonNull
  public final HXUITextView tvCouldbuyContent;

  @NonNull
  public final HXUITextView tvParities;

  /**
   * Declared with the auto-adapting text view type, unlike tvParities. The element with this id
   * must be of that class or a subclass for bind to succeed.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvParitiesContent;

  @NonNull
  public final HXUITextView tvPriceAddValue;

  @NonNull
  public final HXUITextView tvPriceSubValue;

  @NonNull
  public final HXUITextView tvStockname;

  @NonNull
  public final HXUITextView tvType;

  @NonNull
  public final HXUITextView tvVolumeAddValue;

  @NonNull
  public final HXUITextView tvVolumeSubValue;

  @NonNull
  public final StockPriceView viewFiveBuySale;

  /**
   * Typed as HXUITextView, while the other view fields for price and volume are plain HXUIView.
   * bind requires the element with this id to be assignable to HXUITextView.
   */
  @NonNull
  public final HXUITextView viewPriceAdd;

  @NonNull
  public final HXUIView viewPriceSub;

  @NonNull
  public final HXUIView viewVolumeAdd;

  @NonNull
  public final HXUIView viewVolumeSub;

  @NonNull
  public final HXUIView viewWeituoTypeBg;

  /**
   * Private, so the only way to get an instance is through bind after all 32 lookups have returned
   * views. The arguments are stored as given, in the same order as the fields.
   */
  private PageWtHkstockconnectBuyRpcBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIView HXUIView9, @NonNull HXUITextView btnTransaction,
      @NonNull HXUILinearLayout contentBuyStock, @NonNull HXUIEditText etAutoStockcode,
      @NonNull HXUIEditText etStockprice, @NonNull HXUIEditText etStockvolume,
      @NonNull HXUIImageView ivArrowImage, @NonNull HXUIImageView ivStockType,
      @NonNull HXUILinearLayout llContentStock, @NonNull HXUILinearLayout llInputcontainer,
      @NonNull HXUIRelativeLayout rlContentPrice, @NonNull HXUIRelativeLayout rlStockvolumeLayout,
      @NonNull HXUIRelativeLayout rlTypeLayout, @NonNull HXUIRelativeLayout rlWeituoType,
      @NonNull GRPCBaseQueryView tableView, @NonNull HXUILinearLayout textLayout,
      @NonNull HXUITextView tvCouldbuy, @NonNull HXUITextView tvCouldbuyContent,
      @NonNull HXUITextView tvParities, @NonNull HXUIAutoAdaptContentTextView tvParitiesContent,
      @NonNull HXUITextView tvPriceAddValue, @NonNull HXUITextView tvPriceSubValue,
      @NonNull HXUITextView tvStockname, @NonNull HXUITextView tvType,
      @NonNull HXUITextView tvVolumeAddValue, @NonNull HXUITextView tvVolumeSubValue,
      @NonNull StockPriceView viewFiveBuySale, @NonNull HXUITextView viewPriceAdd,
      @NonNull HXUIView viewPriceSub, @NonNull HXUIView viewVolumeAdd,
      @NonNull HXUIView viewVolumeSub, @NonNull HXUIView viewWeituoTypeBg) {
    this.rootView = rootView;
    this.HXUIView9 = HXUIView9;
    this.btnTransaction = btnTransaction;
    this.contentBuyStock = contentBuyStock;
    this.etAutoStockcode = etAutoStockcode;
    this.etStockprice = etStockprice;
    this.etStockvolume = etStockvolume;
    this.ivArrowImage = ivArrowImage;
    this.ivStockType = ivStockType;
    this.llContentStock = llContentStock;
    this.llInputcontainer = llInputcontainer;
    this.rlContentPrice = rlContentPrice;
    this.rlStockvolumeLayout = rlStockvolumeLayout;
    this.rlTypeLayout = rlTypeLayout;
    this.rlWeituoType = rlWeituoType;
    this.tableView = tableView;
    this.textLayout = textLayout;
    this.tvCouldbuy = tvCouldbuy;
    this.tvCouldbuyContent = tvCouldbuyContent;
    this.tvParities = tvParities;
    this.tvParitiesContent = tvParitiesContent;
    this.tvPriceAddValue = tvPriceAddValue;
    this.tvPriceSubValue = tvPriceSubValue;
    this.tvStockname = tvStockname;
    this.tvType = tvType;
    this.tvVolumeAddValue = tvVolumeAddValue;
    this.tvVolumeSubValue = tvVolumeSubValue;
    this.viewFiveBuySale = viewFiveBuySale;
    this.viewPriceAdd = viewPriceAdd;
    this.viewPriceSub = viewPriceSub;
    this.viewVolumeAdd = viewVolumeAdd;
    this.viewVolumeSub = viewVolumeSub;
    this.viewWeituoTypeBg = viewWeituoTypeBg;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    // Returns the root passed to bind, which in this binding is reached only through this method
    // and not through a public field.
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectBuyRpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and stays
    // unattached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectBuyRpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // attachToRoot is always false here, and the attach, if requested, happens in the next step
    // through addView.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_buy_rpc, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers passing true must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectBuyRpcBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block works as a forward jump: every null check breaks out of it, skipping the
    // return, and id still holds the id whose lookup failed. For example, if et_stockprice is
    // absent, the four lookups before it succeed, id is R.id.et_stockprice, and the 27 later views
    // are never searched.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception reports
      // only the first one in this sequence.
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

      id = R.id.content_buy_stock;
      HXUILinearLayout contentBuyStock = ViewBindings.findChildViewById(rootView, id);
      if (contentBuyStock == null) {
        break missingId;
      }

      id = R.id.et_auto_stockcode;
      HXUIEditText etAutoStockcode = ViewBindings.findChildViewById(rootView, id);
      if (etAutoStockcode == null) {
        break missingId;
      }

      id = R.id.et_stockprice;
      HXUIEditText etStockprice = ViewBindings.findChildViewById(rootView, id);
      if (etStockprice == null) {
        break missingId;
      }

      id = R.id.et_stockvolume;
      HXUIEditText etStockvolume = ViewBindings.findChildViewById(rootView, id);
      if (etStockvolume == null) {
        break missingId;
      }

      id = R.id.iv_arrow_image;
      HXUIImageView ivArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_stock_type;
      HXUIImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivStockType == null) {
        break missingId;
      }

      id = R.id.ll_content_stock;
      HXUILinearLayout llContentStock = ViewBindings.findChildViewById(rootView, id);
      if (llContentStock == null) {
        break missingId;
      }

      id = R.id.ll_inputcontainer;
      HXUILinearLayout llInputcontainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputcontainer == null) {
        break missingId;
      }

      id = R.id.rl_content_price;
      HXUIRelativeLayout rlContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlContentPrice == null) {
        break missingId;
      }

      id = R.id.rl_stockvolume_layout;
      HXUIRelativeLayout rlStockvolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlStockvolumeLayout == null) {
        break missingId;
      }

      id = R.id.rl_type_layout;
      HXUIRelativeLayout rlTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeLayout == null) {
        break missingId;
      }

      id = R.id.rl_weituo_type;
      HXUIRelativeLayout rlWeituoType = ViewBindings.findChildViewById(rootView, id);
      if (rlWeituoType == null) {
        break missingId;
      }

      id = R.id.table_view;
      // As with every lookup here, findChildViewById takes its result type from the variable. An
      // element with this id whose class is not a GRPCBaseQueryView fails with ClassCastException
      // rather than returning null and breaking out.
      GRPCBaseQueryView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.text_layout;
      HXUILinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.tv_couldbuy;
      HXUITextView tvCouldbuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCouldbuy == null) {
        break missingId;
      }

      id = R.id.tv_couldbuy_content;
      HXUITextView tvCouldbuyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouldbuyContent == null) {
        break missingId;
      }

      id = R.id.tv_parities;
      HXUITextView tvParities = ViewBindings.findChildViewById(rootView, id);
      if (tvParities == null) {
        break missingId;
      }

      id = R.id.tv_parities_content;
      HXUIAutoAdaptContentTextView tvParitiesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvParitiesContent == null) {
        break missingId;
      }

      id = R.id.tv_price_add_value;
      HXUITextView tvPriceAddValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAddValue == null) {
        break missingId;
      }

      id = R.id.tv_price_sub_value;
      HXUITextView tvPriceSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSubValue == null) {
        break missingId;
      }

      id = R.id.tv_stockname;
      HXUITextView tvStockname = ViewBindings.findChildViewById(rootView, id);
      if (tvStockname == null) {
        break missingId;
      }

      id = R.id.tv_type;
      HXUITextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_volume_add_value;
      HXUITextView tvVolumeAddValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeAddValue == null) {
        break missingId;
      }

      id = R.id.tv_volume_sub_value;
      HXUITextView tvVolumeSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeSubValue == null) {
        break missingId;
      }

      id = R.id.view_five_buy_sale;
      StockPriceView viewFiveBuySale = ViewBindings.findChildViewById(rootView, id);
      if (viewFiveBuySale == null) {
        break missingId;
      }

      id = R.id.view_price_add;
      HXUITextView viewPriceAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceAdd == null) {
        break missingId;
      }

      id = R.id.view_price_sub;
      HXUIView viewPriceSub = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceSub == null) {
        break missingId;
      }

      id = R.id.view_volume_add;
      HXUIView viewVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewVolumeAdd == null) {
        break missingId;
      }

      id = R.id.view_volume_sub;
      HXUIView viewVolumeSub = ViewBindings.findChildViewById(rootView, id);
      if (viewVolumeSub == null) {
        break missingId;
      }

      id = R.id.view_weituo_type_bg;
      HXUIView viewWeituoTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWeituoTypeBg == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not an HXUIConstraintLayout throws
      // ClassCastException after every child has been found.
      return new PageWtHkstockconnectBuyRpcBinding((HXUIConstraintLayout) rootView, HXUIView9,
          btnTransaction, contentBuyStock, etAutoStockcode, etStockprice, etStockvolume,
          ivArrowImage, ivStockType, llContentStock, llInputcontainer, rlContentPrice,
          rlStockvolumeLayout, rlTypeLayout, rlWeituoType, tableView, textLayout, tvCouldbuy,
          tvCouldbuyContent, tvParities, tvParitiesContent, tvPriceAddValue, tvPriceSubValue,
          tvStockname, tvType, tvVolumeAddValue, tvVolumeSubValue, viewFiveBuySale, viewPriceAdd,
          viewPriceSub, viewVolumeAdd, viewVolumeSub, viewWeituoTypeBg);
    }
    // Reached only through a break. getResourceName turns the integer left in id into a
    // package:id/entry name for the message, for example one ending in id/et_stockprice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
