/*
 * Holds typed references to the views of the base_layout_image_preview_item layout, whose root is
 * a SquareRelativeLayout. The inflate overloads build the view without attaching it, add it to the
 * parent when asked, and pass it to bind. bind looks up five required children by id in a fixed
 * order and builds the binding only when each one is found. Otherwise it throws a
 * NullPointerException naming the first id that could not be resolved, so a returned binding never
 * holds a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SquareRelativeLayout;
import com.obdatro.imaster.R;

public final class BaseLayoutImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInvestorFile;

  @NonNull
  public final LinearLayout llInvestorFile;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView tvInvestorFileName;

  private BaseLayoutImagePreviewItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivInvestorFile,
      @NonNull LinearLayout llInvestorFile, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView tvInvestorFileName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivInvestorFile = ivInvestorFile;
    this.llInvestorFile = llInvestorFile;
    this.progressBarLoading = progressBarLoading;
    this.tvInvestorFileName = tvInvestorFileName;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params to the root.
    // Whether the view is actually added is left to attachToParent below.
    View root = inflater.inflate(R.layout.base_layout_image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutImagePreviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out to the error path below the block. Because id is set just
    // before each lookup, it still holds the id that failed. For example, if iv_image is found but
    // iv_investor_file is not, the break leaves id as R.id.iv_investor_file, and the last three
    // lookups never run.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_investor_file;
      ImageView ivInvestorFile = ViewBindings.findChildViewById(rootView, id);
      if (ivInvestorFile == null) {
        break missingId;
      }

      id = R.id.ll_investor_file;
      LinearLayout llInvestorFile = ViewBindings.findChildViewById(rootView, id);
      if (llInvestorFile == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.tv_investor_file_name;
      TextView tvInvestorFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestorFileName == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null. The root cast throws
      // ClassCastException if the view passed in is not a SquareRelativeLayout.
      return new BaseLayoutImagePreviewItemBinding((SquareRelativeLayout) rootView, ivImage,
          ivInvestorFile, llInvestorFile, progressBarLoading, tvInvestorFileName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
