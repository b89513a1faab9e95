/*
 * Gives typed access to the views of the uikit_dialog_simple_layout resource through one object.
 * Either inflate overload builds the tree and hands its root to bind. bind looks up nine required
 * views by id in a fixed order and passes them, with the root, to the private constructor. A null
 * lookup makes bind throw, so a returned binding has every looked-up field set. All fields are
 * final after construction.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;

public final class UikitDialogSimpleLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. uikitDialogRootLayout is a separate id lookup
   * under it, not this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uikitDialogBottomLayout;

  @NonNull
  public final ImageView uikitDialogCloseIv;

  @NonNull
  public final TextView uikitDialogContentTv;

  @NonNull
  public final TextView uikitDialogLeftTv;

  @NonNull
  public final View uikitDialogLine;

  @NonNull
  public final View uikitDialogLineV;

  @NonNull
  public final TextView uikitDialogRightTv;

  @NonNull
  public final RelativeLayout uikitDialogRootLayout;

  @NonNull
  public final TextView uikitDialogTitleTv;

  /**
   * Called only from bind, after all nine lookups have succeeded.
   */
  private UikitDialogSimpleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout uikitDialogBottomLayout, @NonNull ImageView uikitDialogCloseIv,
      @NonNull TextView uikitDialogContentTv, @NonNull TextView uikitDialogLeftTv,
      @NonNull View uikitDialogLine, @NonNull View uikitDialogLineV,
      @NonNull TextView uikitDialogRightTv, @NonNull RelativeLayout uikitDialogRootLayout,
      @NonNull TextView uikitDialogTitleTv) {
    this.rootView = rootView;
    this.uikitDialogBottomLayout = uikitDialogBottomLayout;
    this.uikitDialogCloseIv = uikitDialogCloseIv;
    this.uikitDialogContentTv = uikitDialogContentTv;
    this.uikitDialogLeftTv = uikitDialogLeftTv;
    this.uikitDialogLine = uikitDialogLine;
    this.uikitDialogLineV = uikitDialogLineV;
    this.uikitDialogRightTv = uikitDialogRightTv;
    this.uikitDialogRootLayout = uikitDialogRootLayout;
    this.uikitDialogTitleTv = uikitDialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams, and the view stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater would otherwise return parent
    // rather than the inflated root, and bind would then search the wrong view. A non-null parent
    // still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.uikit_dialog_simple_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogSimpleLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each check assigns id before its lookup, so on a break id holds the view that failed, and
    // only the first missing one in this order is reported. If uikit_dialog_close_iv is found but
    // uikit_dialog_content_tv is not, the third check breaks with id equal to
    // R.id.uikit_dialog_content_tv.
    missingId: {
      id = R.id.uikit_dialog_bottom_layout;
      LinearLayout uikitDialogBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogBottomLayout == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_close_iv;
      ImageView uikitDialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_content_tv;
      TextView uikitDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogContentTv == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_left_tv;
      TextView uikitDialogLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogLeftTv == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_line;
      View uikitDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogLine == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_line_v;
      View uikitDialogLineV = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogLineV == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_right_tv;
      TextView uikitDialogRightTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogRightTv == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_root_layout;
      RelativeLayout uikitDialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogRootLayout == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_title_tv;
      TextView uikitDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogTitleTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. Any other root type fails here
      // with ClassCastException, even after every lookup has passed.
      return new UikitDialogSimpleLayoutBinding((RelativeLayout) rootView,
          uikitDialogBottomLayout, uikitDialogCloseIv, uikitDialogContentTv, uikitDialogLeftTv,
          uikitDialogLine, uikitDialogLineV, uikitDialogRightTv, uikitDialogRootLayout,
          uikitDialogTitleTv);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
