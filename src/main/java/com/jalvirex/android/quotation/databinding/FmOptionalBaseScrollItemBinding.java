/*
 * Binds the fm_optional_base_scroll_item layout and holds its views in typed fields: two
 * FrameLayout backgrounds, a plain center View, a SimpleHorizontalScrollView, a SimpleLinearLayout
 * and several LinearLayouts. Inflate creates the tree and passes it to bind. Bind looks up eight
 * IDs in a fixed order and throws for the first one absent. Two fields, rootView_ and rootView,
 * end up holding the same LinearLayout root object, and getRoot returns rootView_.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleHorizontalScrollView;
import com.obdatro.basics.uikit.widget.SimpleLinearLayout;
import com.jalvirex.android.quotation.R;

public final class FmOptionalBaseScrollItemBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills it with the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout animGreenBg;

  @NonNull
  public final FrameLayout animRedBg;

  @NonNull
  public final View centerView;

  @NonNull
  public final SimpleHorizontalScrollView hsv;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llUnScroll;

  @NonNull
  public final SimpleLinearLayout rightLayout;

  /**
   * A public handle on the root view, set by bind to the object also stored in rootView_; a
   * maintainer may use either to reach the root.
   */
  @NonNull
  public final LinearLayout rootView;

  private FmOptionalBaseScrollItemBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout animGreenBg, @NonNull FrameLayout animRedBg, @NonNull View centerView,
      @NonNull SimpleHorizontalScrollView hsv, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llUnScroll,
      @NonNull SimpleLinearLayout rightLayout, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.animGreenBg = animGreenBg;
    this.animRedBg = animRedBg;
    this.centerView = centerView;
    this.hsv = hsv;
    this.leftLayout = leftLayout;
    this.llMain = llMain;
    this.llUnScroll = llUnScroll;
    this.rightLayout = rightLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FmOptionalBaseScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmOptionalBaseScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout parameters; addView attaches the view when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_optional_base_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmOptionalBaseScrollItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and each null result leaves the block with id set to that view.
      // For example, if hsv and right_layout are both absent, the message names hsv, because it is
      // checked first.
      id = R.id.animGreenBg;
      FrameLayout animGreenBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (animGreenBg == null) {
        break missingId;
      }

      id = R.id.animRedBg;
      FrameLayout animRedBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (animRedBg == null) {
        break missingId;
      }

      id = R.id.center_view;
      // There is no cast here, so any view class carrying this ID is accepted.
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.hsv;
      SimpleHorizontalScrollView hsv =
          (SimpleHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_un_scroll;
      LinearLayout llUnScroll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnScroll == null) {
        break missingId;
      }

      id = R.id.right_layout;
      SimpleLinearLayout rightLayout =
          (SimpleLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // This local is the same object as the cast on the next line, so both the getRoot field and
      // the public rootView field receive one root LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The first argument fills rootView_ and the last fills rootView, matching the constructor's
      // order rather than the local names.
      return new FmOptionalBaseScrollItemBinding((LinearLayout) rootView, animGreenBg, animRedBg,
          centerView, hsv, leftLayout, llMain, llUnScroll, rightLayout, rootView_);
    }
    // getResourceName resolves the saved int ID to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
