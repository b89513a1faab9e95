/*
 * Connects the hx_wt_view_login_wh layout, whose root is an HXUILinearLayout, to typed view
 * fields. inflate loads the layout and passes the root to bind. bind casts the root to serve as
 * accountLayout and resolves eight children by ID, including a nested HXUILinearLayout. If every
 * child is found, the private constructor stores them; otherwise the method throws a
 * NullPointerException naming the first ID that was not found.
 */
package com.evtanix.component.wt.homepage.databinding;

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
 * The constructor is private and bind is its only caller, so a live instance always holds all ten
 * references.
 */
public final class HxWtViewLoginWhBinding implements ViewBinding {
  /**
   * getRoot() exposes this field as an HXUILinearLayout, narrowing the View type that the
   * ViewBinding interface declares.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * This refers to the root view itself, which bind obtains by casting rather than by an ID
   * lookup.
   */
  @NonNull
  public final HXUILinearLayout accountLayout;

  @NonNull
  public final HXUIImageView ivCertificateLogo;

  @NonNull
  public final HXUIImageView ivQsLogoImage;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  /**
   * Unlike accountLayout, this is a descendant found under ll_account_analyse, not the root.
   */
  @NonNull
  public final HXUILinearLayout llAccountAnalyse;

  @NonNull
  public final HXUITextView moreAccountTxt;

  @NonNull
  public final HXUITextView qsNameText;

  @NonNull
  public final HXUITextView tvSwitchAccount;

  @NonNull
  public final HXUITextView tvUpdateTips;

  private HxWtViewLoginWhBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout accountLayout, @NonNull HXUIImageView ivCertificateLogo,
      @NonNull HXUIImageView ivQsLogoImage, @NonNull HXUIImageView ivSwitchAccount,
      @NonNull HXUILinearLayout llAccountAnalyse, @NonNull HXUITextView moreAccountTxt,
      @NonNull HXUITextView qsNameText, @NonNull HXUITextView tvSwitchAccount,
      @NonNull HXUITextView tvUpdateTips) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivQsLogoImage = ivQsLogoImage;
    this.ivSwitchAccount = ivSwitchAccount;
    this.llAccountAnalyse = llAccountAnalyse;
    this.moreAccountTxt = moreAccountTxt;
    this.qsNameText = qsNameText;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLoginWhBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLoginWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the false flag defers attaching until
    // the check just below.
    View root = inflater.inflate(R.layout.hx_wt_view_login_wh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, which holds all the checks for required views.
    return bind(root);
  }

  @NonNull
  public static HxWtViewLoginWhBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Each break jumps past the return and leaves id set to the ID that failed, which the lines
    // after the block report.
    missingId: {
      // This cast fails with ClassCastException if the layout root is not an HXUILinearLayout,
      // before any child is checked.
      HXUILinearLayout accountLayout = (HXUILinearLayout) rootView;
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

      id = R.id.ll_account_analyse;
      // The lookup is typed by the variable, so a view with this ID but a class other than
      // HXUILinearLayout would fail with ClassCastException instead of returning null.
      HXUILinearLayout llAccountAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (llAccountAnalyse == null) {
        break missingId;
      }

      id = R.id.more_account_txt;
      HXUITextView moreAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreAccountTxt == null) {
        break missingId;
      }

      // Checked sixth. If qs_name_text and tv_update_tips are both absent, only qs_name_text
      // appears in the message.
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

      // Reached only when all eight lookups succeeded; the root is cast again to fill the private
      // rootView field.
      return new HxWtViewLoginWhBinding((HXUILinearLayout) rootView, accountLayout,
          ivCertificateLogo, ivQsLogoImage, ivSwitchAccount, llAccountAnalyse, moreAccountTxt,
          qsNameText, tvSwitchAccount, tvUpdateTips);
    }
    // getResourceName turns the integer ID into its full resource name, so the message identifies
    // which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing in the inflate and bind signatures warns callers
    // about it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
