/*
 * Gives typed, non-null access to the views of the stock_layout_wheel_date layout, a
 * ConstraintLayout root holding a CustomWheelView, close and confirm controls, and a title area.
 * The inflate overloads create the tree and delegate to bind. bind fills every field or throws on
 * the first missing id. flInnerLayout is the root itself, not a child.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomWheelView;
import com.jalvirex.android.quotation.R;

/**
 * Instances exist only through bind, and their fields never change after construction.
 */
public final class StockLayoutWheelDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomWheelView customeWheelView;

  /**
   * bind assigns the root view here without a lookup, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout flInnerLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llPopWheel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchanged. Non-nullness is checked by bind beforehand.
   */
  private StockLayoutWheelDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomWheelView customeWheelView, @NonNull ConstraintLayout flInnerLayout,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout llPopWheel, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customeWheelView = customeWheelView;
    this.flInnerLayout = flInnerLayout;
    this.ivClose = ivClose;
    this.layoutTitle = layoutTitle;
    this.llPopWheel = llPopWheel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockLayoutWheelDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockLayoutWheelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.stock_layout_wheel_date, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockLayoutWheelDateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view.
    missingId: {
      id = R.id.custome_wheel_view;
      CustomWheelView customeWheelView = ViewBindings.findChildViewById(rootView, id);
      if (customeWheelView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. This
      // happens after the wheel view has already been found.
      ConstraintLayout flInnerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StockLayoutWheelDateBinding((ConstraintLayout) rootView, customeWheelView,
          flInnerLayout, ivClose, layoutTitle, llPopWheel, tvOk, tvTitle);
    }
    // Example: with every view present except tv_ok, id holds R.id.tv_ok here, and its full
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
