/*
 * Binds a container and five text views of the optional_window_stock_menu layout, whose root is a
 * FrameLayout. Callers get an instance from inflate, which inflates the layout and may attach it
 * to a parent, or from bind on an existing tree. Both paths end in bind, which checks every id in
 * a fixed order. A missing view stops binding with a NullPointerException naming its id, so all
 * six public fields are non-null once an instance exists.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class OptionalWindowStockMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so if it is missing it is the one reported, even when text views are
   * missing too.
   */
  @NonNull
  public final LinearLayout operateContainer;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEditBelong;

  @NonNull
  public final TextView tvEditList;

  @NonNull
  public final TextView tvTop;

  private OptionalWindowStockMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout operateContainer, @NonNull TextView tvBottom, @NonNull TextView tvDel,
      @NonNull TextView tvEditBelong, @NonNull TextView tvEditList, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.operateContainer = operateContainer;
    this.tvBottom = tvBottom;
    this.tvDel = tvDel;
    this.tvEditBelong = tvEditBelong;
    this.tvEditList = tvEditList;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalWindowStockMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned root is the layout's own FrameLayout.
   * attachToParent true then adds it to parent, which must be non-null.
   */
  @NonNull
  public static OptionalWindowStockMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optional_window_stock_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalWindowStockMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so the break leaves id on the first missing
    // view. For example, a tree lacking both tv_del and tv_top reports tv_del, because tv_del is
    // checked first.
    missingId: {
      id = R.id.operate_container;
      LinearLayout operateContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateContainer == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_edit_belong;
      TextView tvEditBelong = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBelong == null) {
        break missingId;
      }

      id = R.id.tv_edit_list;
      TextView tvEditList = ViewBindings.findChildViewById(rootView, id);
      if (tvEditList == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root view must be a FrameLayout; any other class throws ClassCastException here, not
      // the missing-id error.
      return new OptionalWindowStockMenuBinding((FrameLayout) rootView, operateContainer, tvBottom,
          tvDel, tvEditBelong, tvEditList, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
