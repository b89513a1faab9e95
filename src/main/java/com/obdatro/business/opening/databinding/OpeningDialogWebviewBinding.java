/*
 * Binds the opening_dialog_webview resource: a LinearLayout root with ten required descendants,
 * namely three LinearLayouts, a RelativeLayout, a FrameLayout, an ImageView and four TextViews.
 * Both inflate overloads end in bind, which finds each id in turn and either builds the holder
 * with every reference set or throws naming the first id it could not find. The holder keeps no
 * other state; all fields are final references into the inflated tree.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

@SuppressWarnings("ALL")
public final class OpeningDialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * This binding only resolves the FrameLayout and never reads or changes its children; filling it
   * is left to callers.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final LinearLayout titleCenter;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the ten views in this exact order, which must stay
   * in step because many parameters share a type.
   */
  private OpeningDialogWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView btnClose,
      @NonNull LinearLayout dialogLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView leftBtn, @NonNull TextView rightBtn, @NonNull LinearLayout titleCenter,
      @NonNull RelativeLayout titleContainer, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.dialogLayout = dialogLayout;
    this.fragmentContainer = fragmentContainer;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.titleCenter = titleCenter;
    this.titleContainer = titleContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; the returned view is always the layout
    // root, and attaching to a null parent throws.
    View root = inflater.inflate(R.layout.opening_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the constructor's parameter order; the first miss jumps past the return
    // to the exception, so no partly filled holder is ever built.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_center;
      LinearLayout titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      // btn_close, title_container and tv_title are ids also looked up by
      // OpeningDialogSimpleSelectBinding; each binding searches only under its own root, so the
      // shared names do not clash.
      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; dialogLayout is a
      // separate LinearLayout looked up by id.
      return new OpeningDialogWebviewBinding((LinearLayout) rootView, bottomLayout, btnClose,
          dialogLayout, fragmentContainer, leftBtn, rightBtn, titleCenter, titleContainer,
          tvSubTitle, tvTitle);
    }
    // For example, if every view up to title_center exists but title_container does not, this
    // reports title_container and leaves tv_sub_title and tv_title unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
