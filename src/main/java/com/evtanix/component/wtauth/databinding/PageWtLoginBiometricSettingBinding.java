/*
 * Binds the settings-page layout to typed references for its seven child views. Callers either
 * inflate the layout through one of the inflate overloads or hand an already inflated root to
 * bind. Both paths end in bind, which looks each view up by id in a fixed order and stops at the
 * first one it cannot find. When every lookup succeeds, the references are stored in final fields
 * and the root stays reachable through getRoot.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.page_wt_login_biometric_setting}.
 */
public final class PageWtLoginBiometricSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's top container so callers need
   * no cast.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIFrameLayout flOpenFingerprint;

  /**
   * A ConstraintLayout Group: changing its visibility also changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupAccount;

  @NonNull
  public final HXUIRecyclerView rvAccount;

  @NonNull
  public final HXUISwitchButton switchFingerprint;

  @NonNull
  public final HXUITextView tvCommonSetting;

  @NonNull
  public final HXUITextView tvQuickAccount;

  @NonNull
  public final HXUITextView tvSettingTip;

  private PageWtLoginBiometricSettingBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIFrameLayout flOpenFingerprint, @NonNull Group groupAccount,
      @NonNull HXUIRecyclerView rvAccount, @NonNull HXUISwitchButton switchFingerprint,
      @NonNull HXUITextView tvCommonSetting, @NonNull HXUITextView tvQuickAccount,
      @NonNull HXUITextView tvSettingTip) {
    this.rootView = rootView;
    this.flOpenFingerprint = flOpenFingerprint;
    this.groupAccount = groupAccount;
    this.rvAccount = rvAccount;
    this.switchFingerprint = switchFingerprint;
    this.tvCommonSetting = tvCommonSetting;
    this.tvQuickAccount = tvQuickAccount;
    this.tvSettingTip = tvSettingTip;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtLoginBiometricSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root attributes that depend on a parent's layout params are not applied to
    // the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtLoginBiometricSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams are built from the XML, with attachToRoot
    // false so the inflater returns the layout root rather than the parent. Attaching then happens
    // through addView below.
    View root = inflater.inflate(R.layout.page_wt_login_biometric_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtLoginBiometricSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Lookups run in a fixed order. The first null result breaks out of the block and skips the
    // remaining lookups.
    missingId: {
      id = R.id.fl_open_fingerprint;
      HXUIFrameLayout flOpenFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (flOpenFingerprint == null) {
        break missingId;
      }

      id = R.id.group_account;
      Group groupAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount == null) {
        break missingId;
      }

      id = R.id.rv_account;
      HXUIRecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.switch_fingerprint;
      HXUISwitchButton switchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_common_setting;
      HXUITextView tvCommonSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSetting == null) {
        break missingId;
      }

      id = R.id.tv_quick_account;
      HXUITextView tvQuickAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAccount == null) {
        break missingId;
      }

      id = R.id.tv_setting_tip;
      HXUITextView tvSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTip == null) {
        break missingId;
      }

      // The cast expects the root to be an HXUIConstraintLayout. Binding a view of another type
      // throws ClassCastException.
      return new PageWtLoginBiometricSettingBinding((HXUIConstraintLayout) rootView,
          flOpenFingerprint, groupAccount, rvAccount, switchFingerprint, tvCommonSetting,
          tvQuickAccount, tvSettingTip);
    }
    // Example: if rv_account is absent, id still holds R.id.rv_account. The message then names
    // that entry, and switch_fingerprint and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
