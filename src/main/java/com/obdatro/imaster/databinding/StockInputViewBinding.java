/*
 * Exposes the seven child views of the stock_input_view layout, whose root is a RelativeLayout, as
 * final fields. inflate produces the tree unattached and hands it to bind; bind finds add_layout,
 * et_price, input_layout, sub_layout, tv_left, tv_right and tv_total in that order and throws at
 * the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class StockInputViewBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout subLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this, once all seven views are found.
   */
  private StockInputViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addLayout, @NonNull EditText etPrice,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout subLayout, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.etPrice = etPrice;
    this.inputLayout = inputLayout;
    this.subLayout = subLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the RelativeLayout bind expects rather than
    // parent.
    View root = inflater.inflate(R.layout.stock_input_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id outlives the block so the failing ID is still known after a break.
    missingId: {
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // With sub_layout missing, the first three lookups succeed, the break leaves id at
      // R.id.sub_layout, and tv_left, tv_right and tv_total are never looked up.
      id = R.id.sub_layout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new StockInputViewBinding((RelativeLayout) rootView, addLayout, etPrice, inputLayout,
          subLayout, tvLeft, tvRight, tvTotal);
    }
    // Reached only by break; the message carries the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
