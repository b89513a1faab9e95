/*
 * Binds the dialog_alert_from_bottom layout, a LinearLayout root with three TextViews held in
 * tvCancel, tvDelOptStock and tvStockWarn. The one-argument inflate delegates with no parent. The
 * three-argument form inflates, optionally attaches, then calls bind, so every binding is built by
 * bind after all three lookups succeed. Lookups run in field order, so if several ids are absent
 * the exception names tv_cancel before the others.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class DialogAlertFromBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelOptStock;

  @NonNull
  public final TextView tvStockWarn;

  private DialogAlertFromBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDelOptStock, @NonNull TextView tvStockWarn) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelOptStock = tvDelOptStock;
    this.tvStockWarn = tvStockWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertFromBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertFromBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_from_bottom, parent, false);
    // addView runs only when attachToParent is true, after inflation. The view joins parent as its
    // last child, with the layout parameters generated from parent during inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertFromBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null when nothing carries the id.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del_opt_stock;
      TextView tvDelOptStock = ViewBindings.findChildViewById(rootView, id);
      if (tvDelOptStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_warn;
      TextView tvStockWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvStockWarn == null) {
        break missingId;
      }

      return new DialogAlertFromBottomBinding((LinearLayout) rootView, tvCancel, tvDelOptStock,
          tvStockWarn);
    }
    // id still holds the last id assigned before the break, so the message names the view that was
    // not found. For example, it names tv_del_opt_stock when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
