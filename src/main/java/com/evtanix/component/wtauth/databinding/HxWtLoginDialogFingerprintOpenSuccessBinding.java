/*
 * Gives typed access to the views of layout hx_wt_login_dialog_fingerprint_open_success. Both
 * inflate overloads build the tree and hand its root to bind, which finds each required child by
 * id and throws if one is absent. The root must be an HXUILinearLayout, since bind casts it
 * unchecked. Callers fill ivSuccess and tvSuccess directly and use getRoot to place the tree.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtLoginDialogFingerprintOpenSuccessBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it so a caller can show it in a dialog or add it to
   * a container.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivSuccess;

  @NonNull
  public final HXUITextView tvSuccess;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private HxWtLoginDialogFingerprintOpenSuccessBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivSuccess, @NonNull HXUITextView tvSuccess) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginDialogFingerprintOpenSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginDialogFingerprintOpenSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the call returns the layout's own root
    // rather than the parent; the parent still supplies layout params, and the root is added by
    // hand below.
    View root = inflater.inflate(R.layout.hx_wt_login_dialog_fingerprint_open_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginDialogFingerprintOpenSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_success;
      // The ids are tried in the order listed, so if both views are missing the message names
      // iv_success. A view of another type under this id throws ClassCastException at this
      // assignment.
      HXUIImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success;
      HXUITextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      return new HxWtLoginDialogFingerprintOpenSuccessBinding((HXUILinearLayout) rootView,
          ivSuccess, tvSuccess);
    }
    // getResourceName turns the numeric id into its full name, so a missing tv_success gives a
    // message ending in id/tv_success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
