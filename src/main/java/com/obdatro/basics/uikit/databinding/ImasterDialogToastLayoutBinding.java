/*
 * Binds the toast-style dialog layout: a FrameLayout root with a title icon and text, a content
 * text, a content container, two buttons and a bottom tip text. inflate and bind share one path,
 * so every instance has all seven children. bind checks them in declaration order and stops at the
 * first one missing.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class ImasterDialogToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView txtBottomTip;

  private ImasterDialogToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull LinearLayout contentContainer,
      @NonNull TextView contentTv, @NonNull ImageView titleIv, @NonNull TextView titleTv,
      @NonNull TextView txtBottomTip) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
    this.txtBottomTip = txtBottomTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImasterDialogToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImasterDialogToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects; if attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.imaster_dialog_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImasterDialogToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id doubles as the error report: it is reassigned before every lookup and read after the
    // block. For example, with every view present except title_iv, the four lookups before it
    // succeed, the break fires, and the message names title_iv; title_tv and txt_bottom_tip are
    // not checked.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.txt_bottom_tip;
      TextView txtBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView must be a FrameLayout or the cast
      // throws.
      return new ImasterDialogToastLayoutBinding((FrameLayout) rootView, btnLeft, btnRight,
          contentContainer, contentTv, titleIv, titleTv, txtBottomTip);
    }
    // getResourceName turns the integer ID into a readable name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
