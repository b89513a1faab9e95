/*
 * Wraps the views of the activity_edit_optional_item layout: four ImageViews and two TextViews
 * under a LinearLayout root, with no custom view types. Callers get an instance from either
 * inflate overload or, for a view tree that already exists, from bind directly. Each path ends in
 * bind's ordered lookups of cb_check, iv_drag, iv_set_top, iv_stock_type, tv_stock_code and
 * tv_stock_name. An instance holds nothing but these references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ActivityEditOptionalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView, so this field offers no checked state of its own; any checked look
   * depends on the image set on it.
   */
  @NonNull
  public final ImageView cbCheck;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivSetTop;

  @NonNull
  public final ImageView ivStockType;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  private ActivityEditOptionalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cbCheck, @NonNull ImageView ivDrag, @NonNull ImageView ivSetTop,
      @NonNull ImageView ivStockType, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivDrag = ivDrag;
    this.ivSetTop = ivSetTop;
    this.ivStockType = ivStockType;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOptionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOptionalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, if non-null, only shapes the root's layout
    // params, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_edit_optional_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOptionalItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves the failing id in place for
      // the exception message; the order here decides which view is reported when several are
      // missing.
      id = R.id.cb_check;
      ImageView cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_set_top;
      ImageView ivSetTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTop == null) {
        break missingId;
      }

      id = R.id.iv_stock_type;
      ImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivStockType == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // Reached only after all six lookups return a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEditOptionalItemBinding((LinearLayout) rootView, cbCheck, ivDrag, ivSetTop,
          ivStockType, tvStockCode, tvStockName);
    }
    // Resolves the integer id to its resource name. For example, a layout lacking only
    // iv_stock_type breaks out after the fourth lookup, and the message names iv_stock_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
