/*
 * Binds the uikit_scroller_content_item_layout resource, exposing a LinearLayout root and five
 * children: a View, a SimpleHorizontalScrollView, a LinearLayout, a FrameLayout and a
 * SimpleLinearLayout. bind looks the children up by id in order and throws on the first missing
 * one. Both the public field rootView and the private field rootView_, which getRoot returns, hold
 * the layout root.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.SimpleHorizontalScrollView;
import com.obdatro.basics.uikit.widget.SimpleLinearLayout;

public final class UikitScrollerContentItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes here the same root that it passes to the public rootView
   * field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final View centerView;

  @NonNull
  public final SimpleHorizontalScrollView hsv;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final FrameLayout rightBgLayout;

  @NonNull
  public final SimpleLinearLayout rightLayout;

  /**
   * Not found by id. bind fills it with the layout root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private UikitScrollerContentItemLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull View centerView, @NonNull SimpleHorizontalScrollView hsv,
      @NonNull LinearLayout leftLayout, @NonNull FrameLayout rightBgLayout,
      @NonNull SimpleLinearLayout rightLayout, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.centerView = centerView;
    this.hsv = hsv;
    this.leftLayout = leftLayout;
    this.rightBgLayout = rightBgLayout;
    this.rightLayout = rightLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UikitScrollerContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitScrollerContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so inflate returns the layout root, which bind needs both for lookups
    // and for rootView.
    View root = inflater.inflate(R.layout.uikit_scroller_content_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitScrollerContentItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Only five ids are checked and the root is taken as given. A missing right_layout, for
    // example, breaks with id equal to R.id.right_layout after the four earlier checks pass.
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.hsv;
      SimpleHorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_bg_layout;
      FrameLayout rightBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBgLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      SimpleLinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The same root, cast again. It becomes the public rootView field, while the first cast
      // below becomes rootView_. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new UikitScrollerContentItemLayoutBinding((LinearLayout) rootView, centerView, hsv,
          leftLayout, rightBgLayout, rightLayout, rootView_);
    }
    // id here names the first of the five children that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
