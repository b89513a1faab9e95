/*
 * Binds a pop-up layout whose RelativeLayout root holds a cancel button, an inner LinearLayout,
 * and three TextView entries for photo, album and document. Every inflate path ends in bind, which
 * looks up five children in order and fails on the first absent one. The root is stored twice, as
 * rootView for getRoot and as the public field main, so both refer to the same object.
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

public final class PhotoFilePopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Same object as rootView. It is not found by id, so it can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvPhoto;

  private PhotoFilePopwindowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout, @NonNull TextView tvAlbum,
      @NonNull TextView tvDocument, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.main = main;
    this.popLayout = popLayout;
    this.tvAlbum = tvAlbum;
    this.tvDocument = tvDocument;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoFilePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView would be called on null, so callers that
   * attach must pass a parent.
   */
  @NonNull
  public static PhotoFilePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_file_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoFilePopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, so id still holds R.id.btn_cancel here.
      // The next lookup overwrites it before its check, so the error name stays correct.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      return new PhotoFilePopwindowBinding((RelativeLayout) rootView, btnCancel, main, popLayout,
          tvAlbum, tvDocument, tvPhoto);
    }
    // If several entries are absent, the reported name is the earliest in the order btn_cancel,
    // pop_layout, tv_album, tv_document, tv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
