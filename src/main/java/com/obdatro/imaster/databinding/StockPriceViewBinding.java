/*
 * Wraps the stock_price_view layout, a LinearLayout root holding ten StockPriceItemView children,
 * each kept in its own final field, buy1 to buy5 and sell1 to sell5. inflate creates the view tree
 * and hands it to bind, which looks up every child by id in a fixed order and builds the binding
 * only when all ten are found. Callers then reach each child directly through its field, and
 * getRoot returns the container to attach or show.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.views.StockPriceItemView;

public final class StockPriceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StockPriceItemView buy1;

  @NonNull
  public final StockPriceItemView buy2;

  @NonNull
  public final StockPriceItemView buy3;

  @NonNull
  public final StockPriceItemView buy4;

  @NonNull
  public final StockPriceItemView buy5;

  @NonNull
  public final StockPriceItemView sell1;

  @NonNull
  public final StockPriceItemView sell2;

  @NonNull
  public final StockPriceItemView sell3;

  @NonNull
  public final StockPriceItemView sell4;

  @NonNull
  public final StockPriceItemView sell5;

  private StockPriceViewBinding(@NonNull LinearLayout rootView, @NonNull StockPriceItemView buy1,
      @NonNull StockPriceItemView buy2, @NonNull StockPriceItemView buy3,
      @NonNull StockPriceItemView buy4, @NonNull StockPriceItemView buy5,
      @NonNull StockPriceItemView sell1, @NonNull StockPriceItemView sell2,
      @NonNull StockPriceItemView sell3, @NonNull StockPriceItemView sell4,
      @NonNull StockPriceItemView sell5) {
    this.rootView = rootView;
    this.buy1 = buy1;
    this.buy2 = buy2;
    this.buy3 = buy3;
    this.buy4 = buy4;
    this.buy5 = buy5;
    this.sell1 = sell1;
    this.sell2 = sell2;
    this.sell3 = sell3;
    this.sell4 = sell4;
    this.sell5 = sell5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only lends layout params, and addView below attaches,
    // so a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.stock_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPriceViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run buy1 to buy5, then sell1 to sell5, and stop at the first null, so only one
    // missing id is reported: with buy3 and sell2 both absent, id still holds R.id.buy3 when the
    // block exits and the message names buy3 alone.
    missingId: {
      id = R.id.buy1;
      StockPriceItemView buy1 = ViewBindings.findChildViewById(rootView, id);
      if (buy1 == null) {
        break missingId;
      }

      id = R.id.buy2;
      StockPriceItemView buy2 = ViewBindings.findChildViewById(rootView, id);
      if (buy2 == null) {
        break missingId;
      }

      id = R.id.buy3;
      StockPriceItemView buy3 = ViewBindings.findChildViewById(rootView, id);
      if (buy3 == null) {
        break missingId;
      }

      id = R.id.buy4;
      StockPriceItemView buy4 = ViewBindings.findChildViewById(rootView, id);
      if (buy4 == null) {
        break missingId;
      }

      id = R.id.buy5;
      StockPriceItemView buy5 = ViewBindings.findChildViewById(rootView, id);
      if (buy5 == null) {
        break missingId;
      }

      id = R.id.sell1;
      StockPriceItemView sell1 = ViewBindings.findChildViewById(rootView, id);
      if (sell1 == null) {
        break missingId;
      }

      id = R.id.sell2;
      StockPriceItemView sell2 = ViewBindings.findChildViewById(rootView, id);
      if (sell2 == null) {
        break missingId;
      }

      id = R.id.sell3;
      StockPriceItemView sell3 = ViewBindings.findChildViewById(rootView, id);
      if (sell3 == null) {
        break missingId;
      }

      id = R.id.sell4;
      StockPriceItemView sell4 = ViewBindings.findChildViewById(rootView, id);
      if (sell4 == null) {
        break missingId;
      }

      id = R.id.sell5;
      StockPriceItemView sell5 = ViewBindings.findChildViewById(rootView, id);
      if (sell5 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new StockPriceViewBinding((LinearLayout) rootView, buy1, buy2, buy3, buy4, buy5,
          sell1, sell2, sell3, sell4, sell5);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message
    // identifies which of the ten ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
