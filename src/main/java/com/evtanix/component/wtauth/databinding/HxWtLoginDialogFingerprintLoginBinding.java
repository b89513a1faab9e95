/*
 * Binds the seven children of the hx_wt_login_dialog_fingerprint_login layout, two image views and
 * five text views, to typed fields on its HXUILinearLayout root. Both inflate overloads inflate
 * the layout and pass the result to bind, and bind is the only way an instance is made. bind
 * checks the children in field order and stops at the first one it cannot find, throwing with that
 * view's resource name. Once built, a binding holds only final references to one view tree.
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

/**
 * Every field is final and non-null after bind returns, so callers never need a null check on
 * them.
 */
public final class HxWtLoginDialogFingerprintLoginBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIImageView ivFingerprint;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvChangeAccount;

  @NonNull
  public final HXUITextView tvLoginPwd;

  @NonNull
  public final HXUITextView tvTip;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Assigns the references unchecked, relying on bind having rejected null for each of them.
   */
  private HxWtLoginDialogFingerprintLoginBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull HXUIImageView ivFingerprint,
      @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvChangeAccount,
      @NonNull HXUITextView tvLoginPwd, @NonNull HXUITextView tvTip,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFingerprint = ivFingerprint;
    this.tvAccount = tvAccount;
    this.tvChangeAccount = tvChangeAccount;
    this.tvLoginPwd = tvLoginPwd;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root's layout_ attributes take effect only once the view is
   * placed in a container.
   */
  @NonNull
  public static HxWtLoginDialogFingerprintLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginDialogFingerprintLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root instead of the parent, which
    // bind needs. Attaching is then done explicitly, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_login_dialog_fingerprint_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginDialogFingerprintLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each null check breaks out with id still set to the id just tried, so only the first missing
    // child is reported and later ones are not looked up.
    missingId: {
      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint;
      HXUIImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      HXUITextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      HXUITextView tvLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPwd == null) {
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

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not an HXUILinearLayout.
      return new HxWtLoginDialogFingerprintLoginBinding((HXUILinearLayout) rootView, ivClose,
          ivFingerprint, tvAccount, tvChangeAccount, tvLoginPwd, tvTip, tvTitle);
    }
    // Builds the message from the full package:type/name of the failing id, so the exception
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
