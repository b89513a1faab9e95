/*
 * Binds the act_option_news layout to a frame container, a left image and a title text. Its
 * LinearLayout root is also exposed as actRoot. bind casts the root first, then finds the three
 * children by ID and throws if any is missing; inflate produces the tree and calls bind.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class ActOptionNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout actRoot;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitle;

  private ActOptionNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actRoot,
      @NonNull FrameLayout fmContainer, @NonNull ImageView ivLeft, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actRoot = actRoot;
    this.fmContainer = fmContainer;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOptionNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOptionNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_option_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOptionNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView by a cast instead of a lookup, since the ID searches below look among
      // the root's children. A root that is not a LinearLayout fails here with ClassCastException
      // before any child is searched.
      LinearLayout actRoot = (LinearLayout) rootView;

      // If fm_container is absent, the block exits at once and the message names fm_container;
      // iv_left and tv_title are not searched.
      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActOptionNewsBinding((LinearLayout) rootView, actRoot, fmContainer, ivLeft,
          tvTitle);
    }
    // id here is the last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
