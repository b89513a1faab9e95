/*
 * Binds the main login settings layout, a linear root holding five constraint-layout rows and ten
 * views of text and image. Every child is required. bind searches for them in a fixed order: the
 * five row containers first, then the labels, tips, arrow and value views. Inflating through
 * either overload routes the new root into the same bind, so every binding object has all fifteen
 * references set. Callers reach the root through getRoot and the children through the public final
 * fields. Because each field is final and assigned once in the private constructor, a binding
 * never changes which views it refers to.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.page_wt_login_setting}.
 */
public final class PageWtLoginSettingBinding implements ViewBinding {
  /**
   * Private so the root is read only through getRoot, which returns the concrete linear-layout
   * type.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * The five fields prefixed rl are HXUIConstraintLayout containers. bind resolves them before any
   * of the text or image views.
   */
  @NonNull
  public final HXUIConstraintLayout rlCallServiceTel;

  @NonNull
  public final HXUIConstraintLayout rlFingerprintLogin;

  @NonNull
  public final HXUIConstraintLayout rlForgetAccount;

  @NonNull
  public final HXUIConstraintLayout rlForgetPassword;

  @NonNull
  public final HXUIConstraintLayout rlKeepOnlineTime;

  @NonNull
  public final HXUITextView tvCallServiceTel;

  @NonNull
  public final HXUITextView tvCallServiceTelTip;

  @NonNull
  public final HXUITextView tvFingerprintLogin;

  @NonNull
  public final HXUITextView tvForgetAccount;

  @NonNull
  public final HXUITextView tvForgetAccountTip;

  @NonNull
  public final HXUITextView tvForgetPassword;

  @NonNull
  public final HXUITextView tvForgetPasswordTip;

  @NonNull
  public final HXUITextView tvKeepOnlineTime;

  /**
   * Despite its tv prefix, this field is typed as HXUIImageView, and bind casts the view found
   * under that id to an image view.
   */
  @NonNull
  public final HXUIImageView tvKeepOnlineTimeArrow;

  @NonNull
  public final HXUITextView tvKeepOnlineTimeValue;

  /**
   * Private, so instances only come from bind, after every argument has been checked for null.
   */
  private PageWtLoginSettingBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIConstraintLayout rlCallServiceTel,
      @NonNull HXUIConstraintLayout rlFingerprintLogin,
      @NonNull HXUIConstraintLayout rlForgetAccount,
      @NonNull HXUIConstraintLayout rlForgetPassword,
      @NonNull HXUIConstraintLayout rlKeepOnlineTime, @NonNull HXUITextView tvCallServiceTel,
      @NonNull HXUITextView tvCallServiceTelTip, @NonNull HXUITextView tvFingerprintLogin,
      @NonNull HXUITextView tvForgetAccount, @NonNull HXUITextView tvForgetAccountTip,
      @NonNull HXUITextView tvForgetPassword, @NonNull HXUITextView tvForgetPasswordTip,
      @NonNull HXUITextView tvKeepOnlineTime, @NonNull HXUIImageView tvKeepOnlineTimeArrow,
      @NonNull HXUITextView tvKeepOnlineTimeValue) {
    this.rootView = rootView;
    this.rlCallServiceTel = rlCallServiceTel;
    this.rlFingerprintLogin = rlFingerprintLogin;
    this.rlForgetAccount = rlForgetAccount;
    this.rlForgetPassword = rlForgetPassword;
    this.rlKeepOnlineTime = rlKeepOnlineTime;
    this.tvCallServiceTel = tvCallServiceTel;
    this.tvCallServiceTelTip = tvCallServiceTelTip;
    this.tvFingerprintLogin = tvFingerprintLogin;
    this.tvForgetAccount = tvForgetAccount;
    this.tvForgetAccountTip = tvForgetAccountTip;
    this.tvForgetPassword = tvForgetPassword;
    this.tvForgetPasswordTip = tvForgetPasswordTip;
    this.tvKeepOnlineTime = tvKeepOnlineTime;
    this.tvKeepOnlineTimeArrow = tvKeepOnlineTimeArrow;
    this.tvKeepOnlineTimeValue = tvKeepOnlineTimeValue;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The parent argument only affects
    // how the root's layout params are built.
    View root = inflater.inflate(R.layout.page_wt_login_setting, parent, false);
    // Adds the root by hand only on request. Without a parent this call cannot run, because
    // attachToParent must be false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtLoginSettingBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that the failure path knows which lookup ended it.
    int id;
    // Fifteen lookups in a fixed order. Each sets id and then searches beneath the root, and the
    // first null breaks out, so later ids are never examined.
    missingId: {
      id = R.id.rl_call_service_tel;
      HXUIConstraintLayout rlCallServiceTel = ViewBindings.findChildViewById(rootView, id);
      if (rlCallServiceTel == null) {
        break missingId;
      }

      id = R.id.rl_fingerprint_login;
      HXUIConstraintLayout rlFingerprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlFingerprintLogin == null) {
        break missingId;
      }

      id = R.id.rl_forget_account;
      HXUIConstraintLayout rlForgetAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlForgetAccount == null) {
        break missingId;
      }

      id = R.id.rl_forget_password;
      HXUIConstraintLayout rlForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlForgetPassword == null) {
        break missingId;
      }

      id = R.id.rl_keep_online_time;
      HXUIConstraintLayout rlKeepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (rlKeepOnlineTime == null) {
        break missingId;
      }

      // The ten lookups from here on cover the text views and the single image view.
      id = R.id.tv_call_service_tel;
      HXUITextView tvCallServiceTel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallServiceTel == null) {
        break missingId;
      }

      id = R.id.tv_call_service_tel_tip;
      HXUITextView tvCallServiceTelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallServiceTelTip == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_login;
      HXUITextView tvFingerprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_account;
      HXUITextView tvForgetAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetAccount == null) {
        break missingId;
      }

      id = R.id.tv_forget_account_tip;
      HXUITextView tvForgetAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      HXUITextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_forget_password_tip;
      HXUITextView tvForgetPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_keep_online_time;
      HXUITextView tvKeepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_keep_online_time_arrow;
      HXUIImageView tvKeepOnlineTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepOnlineTimeArrow == null) {
        break missingId;
      }

      id = R.id.tv_keep_online_time_value;
      HXUITextView tvKeepOnlineTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepOnlineTimeValue == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The root cast requires an HXUILinearLayout, and another
      // root type throws ClassCastException.
      return new PageWtLoginSettingBinding((HXUILinearLayout) rootView, rlCallServiceTel,
          rlFingerprintLogin, rlForgetAccount, rlForgetPassword, rlKeepOnlineTime, tvCallServiceTel,
          tvCallServiceTelTip, tvFingerprintLogin, tvForgetAccount, tvForgetAccountTip,
          tvForgetPassword, tvForgetPasswordTip, tvKeepOnlineTime, tvKeepOnlineTimeArrow,
          tvKeepOnlineTimeValue);
    }
    // Example: if tv_forget_account_tip is absent, the five rows and the first four text views
    // resolve. The break then leaves id at R.id.tv_forget_account_tip, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
