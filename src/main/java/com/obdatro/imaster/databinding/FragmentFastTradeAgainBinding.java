/*
 * Binds the fragment_fast_trade_again layout's root LinearLayout and eleven required child views
 * to public final fields, so callers reach them without doing their own lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind resolves every child by ID before it calls the
 * private constructor, so an instance exists only when all eleven views were found; otherwise it
 * throws and nothing is built. The object holds nothing beyond these references, and getRoot
 * returns the view a host should display.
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

public final class FragmentFastTradeAgainBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. bind fills it by casting the view it is given, so a root of any
   * other type fails with a ClassCastException before this object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  /**
   * Typed as Button, unlike the TextView fields. findChildViewById returns whatever type the
   * receiving variable declares, so a view of another class under cancel_order_btn makes the
   * assignment in bind throw a ClassCastException instead of returning null.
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

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final ImageView titleCloseIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way to create an instance. bind null-checks every argument first,
   * which is why none of the public fields is ever null.
   */
  private FragmentFastTradeAgainBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTv,
      @NonNull Button cancelOrderBtn, @NonNull TextView dealAmount, @NonNull TextView entrustTv,
      @NonNull TextView orderStatusTv, @NonNull TextView priceTv,
      @NonNull TextView refreshOrderStatusTv, @NonNull TextView stockCodeTv,
      @NonNull TextView stockNameTv, @NonNull ImageView titleCloseIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.cancelOrderBtn = cancelOrderBtn;
    this.dealAmount = dealAmount;
    this.entrustTv = entrustTv;
    this.orderStatusTv = orderStatusTv;
    this.priceTv = priceTv;
    this.refreshOrderStatusTv = refreshOrderStatusTv;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.titleCloseIv = titleCloseIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastTradeAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is unattached and the
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastTradeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. Inflating with
    // true would return parent instead of the layout root, and bind needs the layout root. The
    // parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_fast_trade_again, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case parent must be non-null, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastTradeAgainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block with id still holding the ID of the view that was not found, so
    // the code after the block can name it. Lookups run in ascending ID-name order. Example: if
    // amount_tv and cancel_order_btn resolve but deal_amount does not, id is R.id.deal_amount and
    // the eight lookups after it never run.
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

      id = R.id.stock_code_tv;
      TextView stockCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTv == null) {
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

      // Reached only once all eleven lookups have returned non-null views.
      return new FragmentFastTradeAgainBinding((LinearLayout) rootView, amountTv, cancelOrderBtn,
          dealAmount, entrustTv, orderStatusTv, priceTv, refreshOrderStatusTv, stockCodeTv,
          stockNameTv, titleCloseIv, titleTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends in something like id/deal_amount rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
