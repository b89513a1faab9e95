/*
 * Gives typed access to a title bar layout whose root is a RelativeLayout holding left and right
 * ImageViews, a ProgressBar and a title TextView. The inflate overloads create the tree and pass
 * it to bind. bind looks up the four children by id in a fixed order and takes the root itself as
 * the fifth view. A missing child stops bind with a NullPointerException naming its id, so a
 * returned binding has every field set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActivityInforTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final ProgressBar pbProgressbarBtn;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitle;

  private ActivityInforTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLeftBtn, @NonNull ImageView ivRightBtn,
      @NonNull ProgressBar pbProgressbarBtn, @NonNull RelativeLayout rlTitlebar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftBtn = ivLeftBtn;
    this.ivRightBtn = ivRightBtn;
    this.pbProgressbarBtn = pbProgressbarBtn;
    this.rlTitlebar = rlTitlebar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInforTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInforTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns this layout's root instead of parent. Attaching
    // happens by hand afterwards, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_infor_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInforTitlebarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Order matters only for which id is reported. If both image views are present but the
    // progress bar is not, id still holds pb_progressbar_btn when the break exits, and tv_title is
    // never looked up.
    missingId: {
      id = R.id.iv_left_btn;
      ImageView ivLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtn == null) {
        break missingId;
      }

      id = R.id.pb_progressbar_btn;
      ProgressBar pbProgressbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbarBtn == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and never rootView itself, so rlTitlebar is
      // taken by casting the root rather than by lookup. A root of another type throws
      // ClassCastException here.
      RelativeLayout rlTitlebar = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlTitlebar end up as the same object, so getRoot() and rlTitlebar can be used
      // interchangeably.
      return new ActivityInforTitlebarBinding((RelativeLayout) rootView, ivLeftBtn, ivRightBtn,
          pbProgressbarBtn, rlTitlebar, tvTitle);
    }
    // Runs only after a break. id holds the lookup that returned null, and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
