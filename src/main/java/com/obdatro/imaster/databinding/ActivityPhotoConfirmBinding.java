/*
 * Binds the activity_photo_confirm layout, rooted at a LinearLayout, to an ImageView and two
 * TextViews. The inflate overloads build the tree and defer to bind, which checks photo_iv,
 * tv_take_pic_again and tv_use_pic in that order and throws a NullPointerException naming the
 * first missing one.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class ActivityPhotoConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final TextView tvTakePicAgain;

  @NonNull
  public final TextView tvUsePic;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ActivityPhotoConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoIv,
      @NonNull TextView tvTakePicAgain, @NonNull TextView tvUsePic) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.tvTakePicAgain = tvTakePicAgain;
    this.tvUsePic = tvUsePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what gets bound; addView
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_photo_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoConfirmBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in {@code id}.
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.tv_take_pic_again;
      TextView tvTakePicAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePicAgain == null) {
        break missingId;
      }

      id = R.id.tv_use_pic;
      TextView tvUsePic = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePic == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout root to be a LinearLayout.
      return new ActivityPhotoConfirmBinding((LinearLayout) rootView, photoIv, tvTakePicAgain,
          tvUsePic);
    }
    // If photo_iv exists but tv_take_pic_again does not, id holds R.id.tv_take_pic_again here and
    // tv_use_pic is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
