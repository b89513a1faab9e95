/*
 * Binds the fragment_fast_trade_cancal layout's root LinearLayout and ten required child views to
 * public final fields. The inflate overloads inflate the layout unattached, optionally add it to a
 * given parent, and pass the root to bind; bind can also be called on a root inflated elsewhere.
 * bind looks up all ten IDs before the private constructor runs, so an instance exists only with
 * every field set. The first ID that cannot be found is reported in a NullPointerException. Most
 * IDs match FragmentFastTradeAgainBinding, but there is one stockTv where that class has
 * stockCodeTv and stockNameTv.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentFastTradeCancalBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's top element must be a LinearLayout
   * or bind throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  /**
   * The only Button here; a view of another class under cancel_order_btn fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final Button cancelOrderBtn;

  @NonNull
  public final TextView dealAmount;

  @NonNull
  public final TextView entrustTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView refreshOrderStatusTv;

  /**
   * Looked up under stock_tv. A layout that offers stock_code_tv and stock_name_tv instead does
   * not satisfy this binding.
   */
  @NonNull
  public final TextView stockTv;

  @NonNull
  public final ImageView titleCloseIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, and bind calls it only after checking all ten views, so no public field here is ever
   * null.
   */
  private FragmentFastTradeCancalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTv, @NonNull Button cancelOrderBtn, @NonNull TextView dealAmount,
      @NonNull TextView entrustTv, @NonNull TextView orderStatusTv, @NonNull TextView priceTv,
      @NonNull TextView refreshOrderStatusTv, @NonNull TextView stockTv,
      @NonNull ImageView titleCloseIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.cancelOrderBtn = cancelOrderBtn;
    this.dealAmount = dealAmount;
    this.entrustTv = entrustTv;
    this.orderStatusTv = orderStatusTv;
    this.priceTv = priceTv;
    this.refreshOrderStatusTv = refreshOrderStatusTv;
    this.stockTv = stockTv;
    this.titleCloseIv = titleCloseIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastTradeCancalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastTradeCancalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which is what
    // bind needs; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_fast_trade_cancal, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView is called on null and a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastTradeCancalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example of a break: if amount_tv through refresh_order_status_tv resolve but stock_tv does
    // not, id stays R.id.stock_tv, and title_close_iv and title_tv are never looked up.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.cancel_order_btn;
      Button cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.deal_amount;
      TextView dealAmount = ViewBindings.findChildViewById(rootView, id);
      if (dealAmount == null) {
        break missingId;
      }

      id = R.id.entrust_tv;
      TextView entrustTv = ViewBindings.findChildViewById(rootView, id);
      if (entrustTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.refresh_order_status_tv;
      TextView refreshOrderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshOrderStatusTv == null) {
        break missingId;
      }

      id = R.id.stock_tv;
      TextView stockTv = ViewBindings.findChildViewById(rootView, id);
      if (stockTv == null) {
        break missingId;
      }

      id = R.id.title_close_iv;
      ImageView titleCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (titleCloseIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast still requires the root to be a
      // LinearLayout.
      return new FragmentFastTradeCancalBinding((LinearLayout) rootView, amountTv, cancelOrderBtn,
          dealAmount, entrustTv, orderStatusTv, priceTv, refreshOrderStatusTv, stockTv,
          titleCloseIv, titleTv);
    }
    // Reached only via a break. The resource name of id, in package:type/entry form, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
