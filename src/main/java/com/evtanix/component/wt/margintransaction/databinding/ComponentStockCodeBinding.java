/*
 * Binds the component_stock_code layout: an HXUIConstraintLayout root with an HXUIEditText
 * (etStockCode) and an HXUIFontFitTextView (tvStockName). The inflate overloads inflate the layout
 * and pass its root to bind, which looks up et_stock_code and then tv_stock_name and throws on the
 * first one missing. Only bind calls the private constructor, so a binding always holds all three
 * views.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.plat.android.R;

public final class ComponentStockCodeBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Never null on a built binding; bind throws first when R.id.et_stock_code is absent.
   */
  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIFontFitTextView tvStockName;

  private ComponentStockCodeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIFontFitTextView tvStockName) {
    this.rootView = rootView;
    this.etStockCode = etStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStockCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStockCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.component_stock_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStockCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_stock_code;
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      // If et_stock_code was found but tv_stock_name is not, id holds R.id.tv_stock_name at the
      // break and the message names it.
      id = R.id.tv_stock_name;
      HXUIFontFitTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUIConstraintLayout.
      return new ComponentStockCodeBinding((HXUIConstraintLayout) rootView, etStockCode,
          tvStockName);
    }
    // The int id left at the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
