/*
 * Gives typed access to the view_item_warn_stock_price layout: a LinearLayout root with an
 * EditText and two TextViews. Callers use inflate to create and bind in one step, or bind to wrap
 * an existing tree. A missing child makes bind throw rather than return a partial binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ViewItemWarnStockPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWarnVal;

  @NonNull
  public final TextView tvDelWarn;

  @NonNull
  public final TextView tvWarnVal;

  private ViewItemWarnStockPriceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWarnVal, @NonNull TextView tvDelWarn, @NonNull TextView tvWarnVal) {
    this.rootView = rootView;
    this.etWarnVal = etWarnVal;
    this.tvDelWarn = tvDelWarn;
    this.tvWarnVal = tvWarnVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemWarnStockPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemWarnStockPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_warn_stock_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the root is already in the parent when bind looks up
    // its children.
    return bind(root);
  }

  @NonNull
  public static ViewItemWarnStockPriceBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Three lookups run in the order et_warn_val, tv_del_warn, tv_warn_val; the first null one
    // exits the block with id still set to its resource.
    missingId: {
      id = R.id.et_warn_val;
      EditText etWarnVal = ViewBindings.findChildViewById(rootView, id);
      if (etWarnVal == null) {
        break missingId;
      }

      id = R.id.tv_del_warn;
      TextView tvDelWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvDelWarn == null) {
        break missingId;
      }

      id = R.id.tv_warn_val;
      TextView tvWarnVal = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnVal == null) {
        break missingId;
      }

      return new ViewItemWarnStockPriceBinding((LinearLayout) rootView, etWarnVal, tvDelWarn,
          tvWarnVal);
    }
    // getResourceName turns the int ID into a readable name for the exception message, and itself
    // throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
