/*
 * Binds the three TextViews of the stock_alert_list_item layout, under a LinearLayout root, to
 * final fields. inflate builds the tree detached and hands its root to bind, which resolves the
 * code, name and price IDs in that order and throws on the first one absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class StockAlertListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStockDialogCode;

  @NonNull
  public final TextView tvStockDialogName;

  @NonNull
  public final TextView tvStockDialogPrice;

  /**
   * Private, so bind is the only way to create an instance and no field can be null.
   */
  private StockAlertListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStockDialogCode, @NonNull TextView tvStockDialogName,
      @NonNull TextView tvStockDialogPrice) {
    this.rootView = rootView;
    this.tvStockDialogCode = tvStockDialogCode;
    this.tvStockDialogName = tvStockDialogName;
    this.tvStockDialogPrice = tvStockDialogPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockAlertListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the item's own root, which bind then searches and
    // casts.
    View root = inflater.inflate(R.layout.stock_alert_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockAlertListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing tv_stock_dialog_name is reported even if tv_stock_dialog_price is also absent,
    // because break leaves id at the name's ID and the price lookup never runs.
    missingId: {
      id = R.id.tv_stock_dialog_code;
      TextView tvStockDialogCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockDialogCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_dialog_name;
      TextView tvStockDialogName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockDialogName == null) {
        break missingId;
      }

      id = R.id.tv_stock_dialog_price;
      TextView tvStockDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockDialogPrice == null) {
        break missingId;
      }

      return new StockAlertListItemBinding((LinearLayout) rootView, tvStockDialogCode,
          tvStockDialogName, tvStockDialogPrice);
    }
    // Reached only via break; the resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
