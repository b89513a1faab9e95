/*
 * Binds the three text views of the dialog_alert_from_bottom layout under a LinearLayout root.
 * inflate builds the tree, then bind looks each child up by id and returns a binding, or throws
 * naming the first id not found, so a returned binding has no null field.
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

import com.obdatro.imaster.R;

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
    // Inflated unattached so the root comes back; with attachToParent true a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alert_from_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertFromBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run as tv_cancel, tv_del_opt_stock, tv_stock_warn; when several are absent, only
      // the first in that order is reported.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_del_opt_stock;
      TextView tvDelOptStock = rootView.findViewById(id);
      if (tvDelOptStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_warn;
      TextView tvStockWarn = rootView.findViewById(id);
      if (tvStockWarn == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a wrong root type fails here.
      return new DialogAlertFromBottomBinding((LinearLayout) rootView, tvCancel, tvDelOptStock,
          tvStockWarn);
    }
    // id is the lookup that returned null, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
