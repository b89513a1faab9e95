/*
 * Binds the six child views of layout_upload_image_view under a RelativeLayout root: an upload
 * image, a cover RelativeLayout, a progress bar, a file-too-big text, a cancel image and a
 * reupload button. Callers get them as public final fields after inflate or bind. bind checks the
 * six ids in field order and stops at the first one that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class LayoutUploadImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnReupload;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileTooBig;

  private LayoutUploadImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnReupload, @NonNull ImageView imgUpload,
      @NonNull RelativeLayout layoutCover, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFileTooBig) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReupload = btnReupload;
    this.imgUpload = imgUpload;
    this.layoutCover = layoutCover;
    this.progressBar = progressBar;
    this.tvFileTooBig = tvFileTooBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. The manual addView runs only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static LayoutUploadImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upload_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order btn_cancel, btn_reupload, img_upload, layout_cover,
    // progress_bar, tv_file_too_big; id is reassigned before each one, so a break leaves it on the
    // failing id.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reupload;
      Button btnReupload = ViewBindings.findChildViewById(rootView, id);
      if (btnReupload == null) {
        break missingId;
      }

      id = R.id.img_upload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      // The generic lookup result is cast at this assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException instead of returning null.
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_too_big;
      TextView tvFileTooBig = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTooBig == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast happens last.
      return new LayoutUploadImageViewBinding((RelativeLayout) rootView, btnCancel, btnReupload,
          imgUpload, layoutCover, progressBar, tvFileTooBig);
    }
    // Resolves the int id to a resource name so the NullPointerException message identifies the
    // view, for example ending in id/progress_bar when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
