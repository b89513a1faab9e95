/*
 * Binds the four child views of the optional_group_edit_item layout to final fields under a
 * LinearLayout root. inflate inflates the layout, may attach it to a parent, and passes the root
 * to bind. bind looks up each view by id and throws on the first one missing, so an instance never
 * holds a null field.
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

public final class OptionalGroupEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvStockName;

  /**
   * Private, so instances only come from bind after all four lookups have succeeded.
   */
  private OptionalGroupEditItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrag,
      @NonNull ImageView ivEdit, @NonNull ImageView ivRemove, @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivEdit = ivEdit;
    this.ivRemove = ivRemove;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalGroupEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static OptionalGroupEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optional_group_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalGroupEditItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break skips the return and leaves id at the failed lookup. For example, if iv_edit is
    // absent but iv_drag exists, id equals R.id.iv_edit at the throw.
    missingId: {
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new OptionalGroupEditItemBinding((LinearLayout) rootView, ivDrag, ivEdit, ivRemove,
          tvStockName);
    }
    // getResourceName turns the failing id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
