/*
 * Binds the optional_footer_add_stock layout, keeping its root LinearLayout and the TextView with
 * id tv_add_stock. The no-parent inflate overload passes null and false to the full one, which
 * inflates, optionally attaches and then calls bind for the single lookup.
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

public final class OptionalFooterAddStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddStock;

  private OptionalFooterAddStockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddStock) {
    this.rootView = rootView;
    this.tvAddStock = tvAddStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalFooterAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalFooterAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.optional_footer_add_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalFooterAddStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_add_stock;
      TextView tvAddStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStock == null) {
        break missingId;
      }

      // Only reached when tv_add_stock was found; the root must also be a LinearLayout or the cast
      // throws.
      return new OptionalFooterAddStockBinding((LinearLayout) rootView, tvAddStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
