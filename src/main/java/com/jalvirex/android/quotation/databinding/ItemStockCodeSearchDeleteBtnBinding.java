/*
 * Binds a layout holding a single TextView under a LinearLayout root. The layout is either created
 * through inflate or an existing view is wrapped through bind, and either path throws if the
 * TextView is absent.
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

public final class ItemStockCodeSearchDeleteBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stockSearchDeleteBtn;

  private ItemStockCodeSearchDeleteBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stockSearchDeleteBtn) {
    this.rootView = rootView;
    this.stockSearchDeleteBtn = stockSearchDeleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockCodeSearchDeleteBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockCodeSearchDeleteBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the root itself with parent's layout
    // params. attachToParent true then adds it explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_code_search_delete_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockCodeSearchDeleteBtnBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block: the check throws directly, naming
    // stock_search_delete_btn through its full resource name.
    int id = R.id.stock_search_delete_btn;
    TextView stockSearchDeleteBtn = ViewBindings.findChildViewById(rootView, id);
    if (stockSearchDeleteBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemStockCodeSearchDeleteBtnBinding((LinearLayout) rootView, stockSearchDeleteBtn);
  }
}
