/*
 * Gives typed access to the hx_wt_view_login layout. The root constraint layout doubles as
 * accountLayout, and the layout holds three images and four text views looked up by id. inflate
 * builds the tree and delegates to bind. bind fills the fields in a fixed order and fails on the
 * first child that is not found. Callers holding an existing tree call bind directly and get the
 * same checks.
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
 * A view binding class for hx_wt_view_login.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewLoginBinding implements ViewBinding {
  /**
   * The same object as accountLayout, because bind uses the root for both fields.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Not looked up by id. bind takes it straight from the root, so it can never be the missing
   * view.
   */
  @NonNull
  public final HXUIConstraintLayout accountLayout;

  @NonNull
  public final HXUIImageView ivCertificateLogo;

  @NonNull
  public final HXUIImageView ivQsLogoImage;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  @NonNull
  public final HXUITextView moreAccountTxt;

  @NonNull
  public final HXUITextView qsNameText;

  @NonNull
  public final HXUITextView tvSwitchAccount;

  @NonNull
  public final HXUITextView tvUpdateTips;

  private HxWtViewLoginBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout accountLayout, @NonNull HXUIImageView ivCertificateLogo,
      @NonNull HXUIImageView ivQsLogoImage, @NonNull HXUIImageView ivSwitchAccount,
      @NonNull HXUITextView moreAccountTxt, @NonNull HXUITextView qsNameText,
      @NonNull HXUITextView tvSwitchAccount, @NonNull HXUITextView tvUpdateTips) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivQsLogoImage = ivQsLogoImage;
    this.ivSwitchAccount = ivSwitchAccount;
    this.moreAccountTxt = moreAccountTxt;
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
  public static HxWtViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false lets parent shape layout params only. The addView below attaches on
    // request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an HXUIConstraintLayout throws a
      // ClassCastException here, before any missing-child report. id is first assigned just below,
      // and no break can happen before that.
      HXUIConstraintLayout accountLayout = (HXUIConstraintLayout) rootView;

      // Lookups then run from iv_certificate_logo to tv_update_tips. id changes before each one,
      // so a break names the first child not found.
      id = R.id.iv_certificate_logo;
      HXUIImageView ivCertificateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateLogo == null) {
        break missingId;
      }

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

      id = R.id.more_account_txt;
      HXUITextView moreAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreAccountTxt == null) {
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

      // Reached only when all seven lookups succeed. The same cast root is passed for both the
      // root and accountLayout.
      return new HxWtViewLoginBinding((HXUIConstraintLayout) rootView, accountLayout,
          ivCertificateLogo, ivQsLogoImage, ivSwitchAccount, moreAccountTxt, qsNameText,
          tvSwitchAccount, tvUpdateTips);
    }
    // Converts the failing id into its resource name. For example, a missing tv_update_tips gives
    // a message ending in package:id/tv_update_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
