/*
 * Binds the activity_optional_item layout, exposing its LinearLayout root and seven child views:
 * two ConstraintLayouts, four TextViews and an ImageView. inflate inflates the layout under an
 * optional parent and passes the tree to bind, which finds each child by id in a fixed order. A
 * holder is built only when all seven are present. The first absent id stops the search and is
 * reported in a NullPointerException.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ActivityOptionalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view and stockLayout are each looked up from the root, so both ids only need to appear
   * somewhere in the tree. The binding does not record whether one sits inside the other.
   */
  @NonNull
  public final ConstraintLayout activityOptionalItemStockLl;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView ivStockType;

  @NonNull
  public final ConstraintLayout stockLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvUppercent;

  private ActivityOptionalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout activityOptionalItemStockLl, @NonNull TextView code,
      @NonNull ImageView ivStockType, @NonNull ConstraintLayout stockLayout,
      @NonNull TextView tvName, @NonNull TextView tvNow, @NonNull TextView tvUppercent) {
    this.rootView = rootView;
    this.activityOptionalItemStockLl = activityOptionalItemStockLl;
    this.code = code;
    this.ivStockType = ivStockType;
    this.stockLayout = stockLayout;
    this.tvName = tvName;
    this.tvNow = tvNow;
    this.tvUppercent = tvUppercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens just below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_optional_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityOptionalItemBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.activity_optional_item_stock_ll;
      ConstraintLayout activityOptionalItemStockLl = ViewBindings.findChildViewById(rootView, id);
      if (activityOptionalItemStockLl == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.iv_stock_type;
      ImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivStockType == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      ConstraintLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      // If tv_name and tv_uppercent are both absent, the search stops here and the message ends
      // with id/tv_name; tv_now and tv_uppercent are never looked up.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_uppercent;
      TextView tvUppercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUppercent == null) {
        break missingId;
      }

      return new ActivityOptionalItemBinding((LinearLayout) rootView, activityOptionalItemStockLl,
          code, ivStockType, stockLayout, tvName, tvNow, tvUppercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
