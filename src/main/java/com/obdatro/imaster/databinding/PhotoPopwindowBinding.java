/*
 * Binds a pop-up layout: a RelativeLayout root with a cancel button, an inner LinearLayout and two
 * TextView entries, photo and album. bind resolves four children by id and builds the binding only
 * if all are present; inflate simply feeds its result to bind. The root also serves as the public
 * field main.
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

public final class PhotoPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Holds rootView again, so callers get the same view whether they use main or getRoot.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvPhoto;

  private PhotoPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout, @NonNull TextView tvAlbum,
      @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.main = main;
    this.popLayout = popLayout;
    this.tvAlbum = tvAlbum;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no LayoutParams are derived from a container and nothing is attached.
   */
  @NonNull
  public static PhotoPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast twice, once for main and once for the
   * constructor. The first cast comes right after the btn_cancel lookup, so a wrong root type
   * throws ClassCastException there.
   */
  @NonNull
  public static PhotoPopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // No lookup here, so id stays R.id.btn_cancel until the pop_layout lookup overwrites it.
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

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      return new PhotoPopwindowBinding((RelativeLayout) rootView, btnCancel, main, popLayout,
          tvAlbum, tvPhoto);
    }
    // id names the first null lookup, e.g. com.obdatro.imaster:id/tv_album when only the album entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
