/*
 * Connects the hx_wt_view_login_second layout, whose root is an HXUIConstraintLayout, to typed
 * view fields. The inflate overloads load the layout and pass the root to bind. bind casts the
 * root, then resolves eight children one after another by ID. If all eight are found, the private
 * constructor stores them in public final fields; if any is missing, the method throws with the
 * resource name of the first absent ID.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Each field is assigned exactly once in the constructor, and the constructor is reachable only
 * from bind after every null check has passed.
 */
public final class HxWtViewLoginSecondBinding implements ViewBinding {
  /**
   * getRoot() returns this field with the narrower HXUIConstraintLayout type, so callers need no
   * cast to use constraint-layout APIs on it.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * This holds the root itself, not a nested view, because bind assigns it from the cast root.
   */
  @NonNull
  public final HXUIConstraintLayout accountLayout;

  @NonNull
  public final HXUITextView accountNameText;

  @NonNull
  public final HXUIImageView ivCertificateLogo;

  @NonNull
  public final HXUIImageView ivMarginTag;

  @NonNull
  public final HXUIImageView ivQsLogoImage;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  @NonNull
  public final HXUITextView qsNameText;

  @NonNull
  public final HXUITextView tvSwitchAccount;

  @NonNull
  public final HXUITextView tvUpdateTips;

  private HxWtViewLoginSecondBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout accountLayout, @NonNull HXUITextView accountNameText,
      @NonNull HXUIImageView ivCertificateLogo, @NonNull HXUIImageView ivMarginTag,
      @NonNull HXUIImageView ivQsLogoImage, @NonNull HXUIImageView ivSwitchAccount,
      @NonNull HXUITextView qsNameText, @NonNull HXUITextView tvSwitchAccount,
      @NonNull HXUITextView tvUpdateTips) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountNameText = accountNameText;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivMarginTag = ivMarginTag;
    this.ivQsLogoImage = ivQsLogoImage;
    this.ivSwitchAccount = ivSwitchAccount;
    this.qsNameText = qsNameText;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLoginSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLoginSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, while a non-null parent still
    // shapes its layout params. attachToParent then decides whether the view is added.
    View root = inflater.inflate(R.layout.hx_wt_view_login_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens only inside bind, so every inflate path is checked the same way.
    return bind(root);
  }

  @NonNull
  public static HxWtViewLoginSecondBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Any break from this block skips the constructor and lands on the error code below, with id
    // still set to the ID that failed.
    missingId: {
      // A root of any other type throws ClassCastException here, before the first child is looked
      // up.
      HXUIConstraintLayout accountLayout = (HXUIConstraintLayout) rootView;
      id = R.id.account_name_text;
      // A null result means no view under the root has this ID, and the check below then jumps out
      // of the block.
      HXUITextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.iv_certificate_logo;
      HXUIImageView ivCertificateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateLogo == null) {
        break missingId;
      }

      id = R.id.iv_margin_tag;
      HXUIImageView ivMarginTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginTag == null) {
        break missingId;
      }

      // Checked fourth, after iv_margin_tag. If both of these IDs are absent, the message names
      // iv_margin_tag.
      id = R.id.iv_qs_logo_image;
      HXUIImageView ivQsLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQsLogoImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      HXUIImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.qs_name_text;
      HXUITextView qsNameText = ViewBindings.findChildViewById(rootView, id);
      if (qsNameText == null) {
        break missingId;
      }

      id = R.id.tv_switch_account;
      HXUITextView tvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_update_tips;
      HXUITextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      // All eight children are non-null at this point, and they are passed in the same order as
      // the constructor parameters.
      return new HxWtViewLoginSecondBinding((HXUIConstraintLayout) rootView, accountLayout,
          accountNameText, ivCertificateLogo, ivMarginTag, ivQsLogoImage, ivSwitchAccount,
          qsNameText, tvSwitchAccount, tvUpdateTips);
    }
    // id still holds the last ID that was tried, and getResourceName expands it into the
    // package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat; getResourceName throws Resources.NotFoundException instead
    // if the ID has no entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
