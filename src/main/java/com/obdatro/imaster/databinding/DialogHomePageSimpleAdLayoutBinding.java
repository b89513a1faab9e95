/*
 * Binds the dialog_home_page_simple_ad_layout layout, whose RelativeLayout root holds two
 * ImageViews and a LinearLayout. inflate produces the tree, and bind looks up the three children
 * by id, throwing if any is missing. The root is stored twice, privately for getRoot and as the
 * public rlRootView field, and both refer to the same object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DialogHomePageSimpleAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeAdClose;

  @NonNull
  public final ImageView ivHomeAdImage;

  @NonNull
  public final LinearLayout llySimpleAdLayout;

  /**
   * This is the same object getRoot returns. It is never looked up, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  private DialogHomePageSimpleAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeAdClose, @NonNull ImageView ivHomeAdImage,
      @NonNull LinearLayout llySimpleAdLayout, @NonNull RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.ivHomeAdClose = ivHomeAdClose;
    this.ivHomeAdImage = ivHomeAdImage;
    this.llySimpleAdLayout = llySimpleAdLayout;
    this.rlRootView = rlRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageSimpleAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent. The inflater receives the parent only
   * for layout parameters, and addView does the attaching.
   */
  @NonNull
  public static DialogHomePageSimpleAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_simple_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageSimpleAdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order close image, ad image, then LinearLayout decides which id the exception names
      // when several are absent.
      id = R.id.iv_home_ad_close;
      ImageView ivHomeAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAdClose == null) {
        break missingId;
      }

      id = R.id.iv_home_ad_image;
      ImageView ivHomeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAdImage == null) {
        break missingId;
      }

      id = R.id.lly_simple_ad_layout;
      LinearLayout llySimpleAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llySimpleAdLayout == null) {
        break missingId;
      }

      // The root itself is cast to become rlRootView. A root that is not a RelativeLayout throws
      // ClassCastException here, before the constructor is reached.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      return new DialogHomePageSimpleAdLayoutBinding((RelativeLayout) rootView, ivHomeAdClose,
          ivHomeAdImage, llySimpleAdLayout, rlRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
