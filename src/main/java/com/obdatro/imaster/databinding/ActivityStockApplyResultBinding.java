/*
 * Binds the activity_stock_apply_result layout, exposing two buttons, an image, two text views and
 * a BaseTitle found by id under a LinearLayout root. Callers get an instance from either inflate
 * overload, or from bind on a view tree they have already built. Every path ends in bind, which
 * needs all six views present.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Instances exist only through bind, which passes each view to the private constructor after
 * finding it non-null.
 */
public final class ActivityStockApplyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyBack;

  @NonNull
  public final Button btnApplyLook;

  @NonNull
  public final ImageView ivApplyIcon;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvApplyMainContent;

  @NonNull
  public final TextView tvApplySubContent;

  private ActivityStockApplyResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyBack, @NonNull Button btnApplyLook, @NonNull ImageView ivApplyIcon,
      @NonNull BaseTitle title, @NonNull TextView tvApplyMainContent,
      @NonNull TextView tvApplySubContent) {
    this.rootView = rootView;
    this.btnApplyBack = btnApplyBack;
    this.btnApplyLook = btnApplyLook;
    this.ivApplyIcon = ivApplyIcon;
    this.title = title;
    this.tvApplyMainContent = tvApplyMainContent;
    this.tvApplySubContent = tvApplySubContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityStockApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the tree standalone, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent, if any, only shapes the layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_stock_apply_result, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockApplyResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Six lookups run in a fixed order. Because title comes fourth, a layout missing both title
    // and tv_apply_sub_content reports title.
    missingId: {
      id = R.id.btn_apply_back;
      Button btnApplyBack = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyBack == null) {
        break missingId;
      }

      id = R.id.btn_apply_look;
      Button btnApplyLook = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLook == null) {
        break missingId;
      }

      id = R.id.iv_apply_icon;
      ImageView ivApplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyIcon == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply_main_content;
      TextView tvApplyMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyMainContent == null) {
        break missingId;
      }

      id = R.id.tv_apply_sub_content;
      TextView tvApplySubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplySubContent == null) {
        break missingId;
      }

      // Runs only after all six views were found; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityStockApplyResultBinding((LinearLayout) rootView, btnApplyBack, btnApplyLook,
          ivApplyIcon, title, tvApplyMainContent, tvApplySubContent);
    }
    // id is still the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
