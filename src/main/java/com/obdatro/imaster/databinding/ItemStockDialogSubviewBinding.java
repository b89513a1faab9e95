/*
 * Binds the item_stock_dialog_subview layout, a LinearLayout root with three TextViews for a code,
 * a name and a price. inflate builds the tree and passes it to bind. bind looks up the three
 * children in order and either builds the binding with all of them or throws, naming the first one
 * absent.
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

public final class ItemStockDialogSubviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStockDialogCode;

  @NonNull
  public final TextView tvStockDialogName;

  @NonNull
  public final TextView tvStockDialogPrice;

  private ItemStockDialogSubviewBinding(@NonNull LinearLayout rootView,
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
  public static ItemStockDialogSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied. The caller must also
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockDialogSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag means the parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_stock_dialog_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockDialogSubviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_stock_dialog_code;
      // The search covers the views beneath rootView. A matching id on a view that is not a
      // TextView fails this assignment with ClassCastException.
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

      return new ItemStockDialogSubviewBinding((LinearLayout) rootView, tvStockDialogCode,
          tvStockDialogName, tvStockDialogPrice);
    }
    // For example, if tv_stock_dialog_code is found but tv_stock_dialog_name is not, id holds
    // R.id.tv_stock_dialog_name. tv_stock_dialog_price is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
