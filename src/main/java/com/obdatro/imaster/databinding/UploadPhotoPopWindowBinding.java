/*
 * Holds typed references to the views of the upload_photo_pop_window layout so callers need no
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind can
 * also be called on a tree inflated elsewhere. It looks up each required child by id and stops at
 * the first one that is absent. All fields are final and set once in the private constructor, so
 * an instance exists only when every view was found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class UploadPhotoPopWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Not looked up by id: bind stores the root view itself here, so main and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTakePic;

  private UploadPhotoPopWindowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout, @NonNull TextView tvPhoto,
      @NonNull TextView tvTakePic) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.main = main;
    this.popLayout = popLayout;
    this.tvPhoto = tvPhoto;
    this.tvTakePic = tvTakePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent are not applied, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPhotoPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be read against
    // parent while the returned view stays this layout's root; attaching is then done by hand, and
    // only when asked.
    View root = inflater.inflate(R.layout.upload_photo_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failure: each failed lookup breaks out with id
    // still holding the id just tried. For example, if btn_cancel is found but pop_layout is not,
    // the exception names pop_layout and tv_photo is never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this view cannot be missing; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_pic;
      TextView tvTakePic = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePic == null) {
        break missingId;
      }

      return new UploadPhotoPopWindowBinding((RelativeLayout) rootView, btnCancel, main, popLayout,
          tvPhoto, tvTakePic);
    }
    // getResourceName yields a package:type/entry string, which makes the message readable where
    // the bare int id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
