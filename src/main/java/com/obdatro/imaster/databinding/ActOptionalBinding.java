/*
 * Binds the act_optional layout to a frame container and a title bar, all under a LinearLayout
 * root; the title bar is a ConstraintLayout with two images. inflate builds the views and calls
 * bind. bind finds each child by ID in a fixed order, then either constructs the instance with all
 * four or throws, naming the first one not found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActOptionalBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actMainFmContainer;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView titleLeftEditIv;

  @NonNull
  public final ImageView titleRightImg;

  private ActOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actMainFmContainer, @NonNull ConstraintLayout titleLayout,
      @NonNull ImageView titleLeftEditIv, @NonNull ImageView titleRightImg) {
    this.rootView = rootView;
    this.actMainFmContainer = actMainFmContainer;
    this.titleLayout = titleLayout;
    this.titleLeftEditIv = titleLeftEditIv;
    this.titleRightImg = titleRightImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_optional, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOptionalBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the message after the block reports the ID that failed.
    int id;
    missingId: {
      id = R.id.act_main_fm_container;
      FrameLayout actMainFmContainer = ViewBindings.findChildViewById(rootView, id);
      if (actMainFmContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Both title images are searched from rootView, not from titleLayout.
      id = R.id.title_left_edit_iv;
      ImageView titleLeftEditIv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftEditIv == null) {
        break missingId;
      }

      id = R.id.title_right_img;
      ImageView titleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImg == null) {
        break missingId;
      }

      return new ActOptionalBinding((LinearLayout) rootView, actMainFmContainer, titleLayout,
          titleLeftEditIv, titleRightImg);
    }
    // getResourceName gives a readable name for the numeric id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
