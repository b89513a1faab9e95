/*
 * Connects the hx_wt_view_login_elder layout to typed view fields. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child by ID and then either builds
 * an instance holding all of them or throws an exception that names the absent ID. The root also
 * serves as accountLayout, so both fields refer to one HXUILinearLayout. Callers work with the
 * views through the public final fields and add getRoot() to their own hierarchy.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * The constructor is private and only bind calls it, so an instance exists only after every lookup
 * has returned a non-null view.
 */
public final class HxWtViewLoginElderBinding implements ViewBinding {
  /**
   * This field stays private and is exposed through getRoot(), which narrows ViewBinding's View
   * return type to HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * This is the same object as rootView, not a child of it, because bind fills it by casting the
   * root.
   */
  @NonNull
  public final HXUILinearLayout accountLayout;

  @NonNull
  public final HXUIImageView ivCertificateLogo;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvLogout;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvQsNameText;

  @NonNull
  public final HXUITextView tvSwitchAccount;

  @NonNull
  public final HXUITextView tvUpdateTips;

  private HxWtViewLoginElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout accountLayout, @NonNull HXUIImageView ivCertificateLogo,
      @NonNull HXUIImageView ivSwitchAccount, @NonNull HXUIAutoAdaptContentTextView tvLogout,
      @NonNull HXUIAutoAdaptContentTextView tvQsNameText, @NonNull HXUITextView tvSwitchAccount,
      @NonNull HXUITextView tvUpdateTips) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivSwitchAccount = ivSwitchAccount;
    this.tvLogout = tvLogout;
    this.tvQsNameText = tvQsNameText;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLoginElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLoginElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // without adding the view. The add happens just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_view_login_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout that lacks a required ID fails during inflation with
    // the error from bind.
    return bind(root);
  }

  @NonNull
  public static HxWtViewLoginElderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Each break leaves id holding the ID whose lookup just failed, and the code after the block
    // turns that ID into a name.
    missingId: {
      // The cast runs before any child lookup and throws ClassCastException if the root is not an
      // HXUILinearLayout.
      HXUILinearLayout accountLayout = (HXUILinearLayout) rootView;
      id = R.id.iv_certificate_logo;
      // findChildViewById returns null when no descendant carries the ID, and the check below
      // catches exactly that case.
      HXUIImageView ivCertificateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateLogo == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      HXUIImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      HXUIAutoAdaptContentTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_qs_name_text;
      HXUIAutoAdaptContentTextView tvQsNameText = ViewBindings.findChildViewById(rootView, id);
      if (tvQsNameText == null) {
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

      // Reached only when all six lookups succeeded; the root is cast again to fill the private
      // rootView field.
      return new HxWtViewLoginElderBinding((HXUILinearLayout) rootView, accountLayout,
          ivCertificateLogo, ivSwitchAccount, tvLogout, tvQsNameText, tvSwitchAccount, tvUpdateTips);
    }
    // For example, if both tv_logout and tv_update_tips are absent, only tv_logout is named,
    // because its check runs third and the other's runs sixth.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no throws clause, and callers
    // get no compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
