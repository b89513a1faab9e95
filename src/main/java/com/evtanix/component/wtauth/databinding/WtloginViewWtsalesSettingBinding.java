/*
 * Wraps an inflated settings row whose root is a WtAccountManagerItem, giving callers typed final
 * fields for its text views, logo image, divider and checked text view. An inflate overload
 * inflates R.layout.wtlogin_view_wtsales_setting, attaches it to the parent if asked, and passes
 * the root to bind. bind looks up each required child by id in a fixed order, throws on the first
 * one absent, and otherwise constructs the binding.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wtauth.normal.WtAccountManagerItem;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Its public fields are non-null after bind returns, since the private constructor is reached only
 * when every lookup succeeds.
 */
public final class WtloginViewWtsalesSettingBinding implements ViewBinding {
  /**
   * Held as WtAccountManagerItem so getRoot returns that type directly, which needs bind's cast of
   * the root to succeed.
   */
  @NonNull
  private final WtAccountManagerItem rootView;

  @NonNull
  public final HXUIRelativeLayout accountInfo;

  @NonNull
  public final HXUIRelativeLayout accountLayout;

  @NonNull
  public final HXUIImageView ivQsLogo;

  @NonNull
  public final HXUITextView loginTips;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvQsName;

  @NonNull
  public final HXUITextView userName;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final CheckedTextView viewSalesCheck;

  private WtloginViewWtsalesSettingBinding(@NonNull WtAccountManagerItem rootView,
      @NonNull HXUIRelativeLayout accountInfo, @NonNull HXUIRelativeLayout accountLayout,
      @NonNull HXUIImageView ivQsLogo, @NonNull HXUITextView loginTips,
      @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvQsName, @NonNull HXUITextView userName,
      @NonNull View viewDivider, @NonNull CheckedTextView viewSalesCheck) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.accountLayout = accountLayout;
    this.ivQsLogo = ivQsLogo;
    this.loginTips = loginTips;
    this.tvAccount = tvAccount;
    this.tvQsName = tvQsName;
    this.userName = userName;
    this.viewDivider = viewDivider;
    this.viewSalesCheck = viewSalesCheck;
  }

  @Override
  @NonNull
  public WtAccountManagerItem getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginViewWtsalesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginViewWtsalesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only builds layout params from the parent; attachment happens
    // once through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wtlogin_view_wtsales_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginViewWtsalesSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the failing view; for example, if
    // tv_account is missing, id is R.id.tv_account and the last three lookups never run.
    missingId: {
      id = R.id.account_info;
      HXUIRelativeLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.account_layout;
      HXUIRelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.iv_qs_logo;
      HXUIImageView ivQsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQsLogo == null) {
        break missingId;
      }

      id = R.id.login_tips;
      HXUITextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_qs_name;
      HXUITextView tvQsName = ViewBindings.findChildViewById(rootView, id);
      if (tvQsName == null) {
        break missingId;
      }

      id = R.id.user_name;
      HXUITextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Any view class is accepted for this id, because the field is typed as plain View.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_sales_check;
      CheckedTextView viewSalesCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesCheck == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child search skips the root; a root
      // of another class throws ClassCastException here.
      return new WtloginViewWtsalesSettingBinding((WtAccountManagerItem) rootView, accountInfo,
          accountLayout, ivQsLogo, loginTips, tvAccount, tvQsName, userName, viewDivider,
          viewSalesCheck);
    }
    // Reached only after a break; the resource name of the stored id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
