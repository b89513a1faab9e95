/*
 * Gives typed access to the three views of layout hx_wt_login_dialog_fingerprint_verification.
 * Both inflate overloads route through bind, which finds ivClose, tvTip and tvTitle by id in that
 * order and throws a NullPointerException naming the first one absent. The root must be an
 * HXUILinearLayout, because bind casts it without a check. A binding is built only when every
 * field can be filled, so callers may use the fields without null checks.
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

public final class HxWtLoginDialogFingerprintVerificationBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUITextView tvTip;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Private; bind is the only path in, and it passes only views it has found.
   */
  private HxWtLoginDialogFingerprintVerificationBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull HXUITextView tvTip, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginDialogFingerprintVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a tree that a caller will place itself, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginDialogFingerprintVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated root, not the parent, is returned; when
    // attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.hx_wt_login_dialog_fingerprint_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginDialogFingerprintVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Each lookup sets id first, so when the block is left early id holds the view that was not
      // found; with tv_tip and tv_title both absent, the error names tv_tip.
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not an
      // HXUILinearLayout.
      return new HxWtLoginDialogFingerprintVerificationBinding((HXUILinearLayout) rootView, ivClose,
          tvTip, tvTitle);
    }
    // Reached only by a break, never after the return above, so id always names a missing view
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
