/*
 * Holds typed references to the thirteen child views of the base_layout_image_selector_item layout
 * and to its SquareRelativeLayout root. Both inflate overloads create the view with attachment
 * deferred, optionally add it to the parent, and then delegate to bind. bind resolves the child
 * ids one at a time, in the same order as the constructor's parameters. It either returns a fully
 * populated binding or throws a NullPointerException naming the first id it could not find, so no
 * field of a returned instance is null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SquareRelativeLayout;
import com.obdatro.imaster.R;

public final class BaseLayoutImageSelectorItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * The reupload control is typed as a TextView, not a Button. The view found under btn_reupload
   * must be a TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnReupload;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final RelativeLayout layoutFail;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout llFile;

  /**
   * This is a separate view from progressBar. The two are found under different ids,
   * loading_progress_bar and progress_bar, so changing one leaves the other as it was.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvFileName;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private BaseLayoutImageSelectorItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView btnReupload, @NonNull ImageView ivAdd, @NonNull ImageView ivDel,
      @NonNull ImageView ivFile, @NonNull ImageView ivImage, @NonNull RelativeLayout layoutCover,
      @NonNull RelativeLayout layoutFail, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout llFile, @NonNull ProgressBar loadingProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFail, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnReupload = btnReupload;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.ivFile = ivFile;
    this.ivImage = ivImage;
    this.layoutCover = layoutCover;
    this.layoutFail = layoutFail;
    this.layoutProgress = layoutProgress;
    this.llFile = llFile;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBar = progressBar;
    this.tvFail = tvFail;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutImageSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload inflates with no parent and no attachment, so layout params
    // declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutImageSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately after inflation, so the parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.base_layout_image_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutImageSelectorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps straight past the return to the error path. For example, if the first
    // twelve lookups succeed and tv_file_name is absent, id is R.id.tv_file_name when control
    // leaves the block, and the exception text ends with that id's resource name.
    missingId: {
      id = R.id.btn_reupload;
      TextView btnReupload = ViewBindings.findChildViewById(rootView, id);
      if (btnReupload == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      // The preview item binding looks up the same iv_image id. Each bind searches only beneath
      // its own rootView, so the two bindings never resolve each other's view.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_fail;
      RelativeLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a
      // SquareRelativeLayout, even after every child was found.
      return new BaseLayoutImageSelectorItemBinding((SquareRelativeLayout) rootView, btnReupload,
          ivAdd, ivDel, ivFile, ivImage, layoutCover, layoutFail, layoutProgress, llFile,
          loadingProgressBar, progressBar, tvFail, tvFileName);
    }
    // getResourceName gives the package:type/entry form of id. It throws
    // Resources.NotFoundException if the id has no name in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
