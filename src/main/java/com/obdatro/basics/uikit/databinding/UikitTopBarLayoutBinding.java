/*
 * Binds the top bar layout, a ConstraintLayout root holding left and right image/text pairs and a
 * title text. inflate loads uikit_top_bar_layout and hands the root to bind, which looks up the
 * five child views in order and stores them in the binding. navigationHeaderContainer is the root
 * view itself, so callers reach the same container through that field or through getRoot(). Any
 * missing child stops binding with a NullPointerException naming that child's ID.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitTopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root rather than finding it by ID.
   */
  @NonNull
  public final ConstraintLayout navigationHeaderContainer;

  @NonNull
  public final ImageView uikitTopBarLeftIv;

  @NonNull
  public final TextView uikitTopBarLeftTv;

  @NonNull
  public final ImageView uikitTopBarRightIv;

  @NonNull
  public final TextView uikitTopBarRightTv;

  @NonNull
  public final TextView uikitTopBarTitleTv;

  private UikitTopBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navigationHeaderContainer, @NonNull ImageView uikitTopBarLeftIv,
      @NonNull TextView uikitTopBarLeftTv, @NonNull ImageView uikitTopBarRightIv,
      @NonNull TextView uikitTopBarRightTv, @NonNull TextView uikitTopBarTitleTv) {
    this.rootView = rootView;
    this.navigationHeaderContainer = navigationHeaderContainer;
    this.uikitTopBarLeftIv = uikitTopBarLeftIv;
    this.uikitTopBarLeftTv = uikitTopBarLeftTv;
    this.uikitTopBarRightIv = uikitTopBarRightIv;
    this.uikitTopBarRightTv = uikitTopBarRightTv;
    this.uikitTopBarTitleTv = uikitTopBarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the view is attached by hand below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.uikit_top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitTopBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root before any lookup; the cast throws ClassCastException if the root is
      // not a ConstraintLayout. No ID is needed for it, since every break follows an assignment to
      // id.
      ConstraintLayout navigationHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.uikit_top_bar_left_iv;
      ImageView uikitTopBarLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (uikitTopBarLeftIv == null) {
        break missingId;
      }

      id = R.id.uikit_top_bar_left_tv;
      TextView uikitTopBarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitTopBarLeftTv == null) {
        break missingId;
      }

      id = R.id.uikit_top_bar_right_iv;
      ImageView uikitTopBarRightIv = ViewBindings.findChildViewById(rootView, id);
      if (uikitTopBarRightIv == null) {
        break missingId;
      }

      id = R.id.uikit_top_bar_right_tv;
      TextView uikitTopBarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitTopBarRightTv == null) {
        break missingId;
      }

      id = R.id.uikit_top_bar_title_tv;
      TextView uikitTopBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitTopBarTitleTv == null) {
        break missingId;
      }

      return new UikitTopBarLayoutBinding((ConstraintLayout) rootView, navigationHeaderContainer,
          uikitTopBarLeftIv, uikitTopBarLeftTv, uikitTopBarRightIv, uikitTopBarRightTv,
          uikitTopBarTitleTv);
    }
    // Example: if both left views resolve but uikit_top_bar_right_iv does not, the checks stop
    // there, the right text and the title are never searched for, and the message names
    // uikit_top_bar_right_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
