/*
 * Binds a LinearLayout-rooted dialog layout with a title area, a close image, a FrameLayout
 * container, two text buttons and a bottom area, and exposes each as a typed final field. Both
 * inflate overloads lead to bind, which resolves the ten children in alphabetical order of their
 * IDs and stops at the first one missing. The constructor is private, so a binding exists only
 * when every required child was found.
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

public final class OpeningNewDialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * The binding only locates this FrameLayout; nothing here places content in it.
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

  private OpeningNewDialogWebviewBinding(@NonNull LinearLayout rootView,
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
  public static OpeningNewDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached; the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningNewDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens separately below, and
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.opening_new_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningNewDialogWebviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the descendants of rootView and returns null
      // when rootView is not a ViewGroup, so in that case bind fails on this first ID.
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

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all ten children were found.
      return new OpeningNewDialogWebviewBinding((LinearLayout) rootView, bottomLayout, btnClose,
          dialogLayout, fragmentContainer, leftBtn, rightBtn, titleCenter, titleContainer,
          tvSubTitle, tvTitle);
    }
    // For example, a layout without the close image stops at the second lookup, so id is
    // R.id.btn_close and the message ends in a name of the form package:id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
