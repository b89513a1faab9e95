/*
 * Wraps an inflated account list item so callers reach its button, text views, image views and
 * containers through typed final fields. An inflate overload inflates
 * R.layout.wtlogin_view_tmp_account_list_item, attaches it to the parent if asked, then passes the
 * root to bind. bind finds each required child by id in a fixed order, throws on the first one
 * absent, and otherwise builds the binding through the private constructor.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Every public field is non-null after bind returns, since construction happens only after all
 * lookups succeed; getRoot returns the root as an HXUILinearLayout.
 */
public final class WtloginViewTmpAccountListItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRelativeLayout accountInfoLayout;

  @NonNull
  public final HXUIButton btLoginState;

  @NonNull
  public final HXUIRelativeLayout frontview;

  @NonNull
  public final HXUIImageView ivQsImg;

  @NonNull
  public final HXUITextView loginTips;

  @NonNull
  public final HXUILinearLayout qsNameInfo;

  @NonNull
  public final HXUIImageView rzrqIcon;

  /**
   * Typed as plain View, so any view class under this id is accepted and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final HXUITextView tvAccountValue;

  @NonNull
  public final HXUITextView tvYybName;

  private WtloginViewTmpAccountListItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRelativeLayout accountInfoLayout, @NonNull HXUIButton btLoginState,
      @NonNull HXUIRelativeLayout frontview, @NonNull HXUIImageView ivQsImg,
      @NonNull HXUITextView loginTips, @NonNull HXUILinearLayout qsNameInfo,
      @NonNull HXUIImageView rzrqIcon, @NonNull View topLine, @NonNull HXUITextView tvAccountValue,
      @NonNull HXUITextView tvYybName) {
    this.rootView = rootView;
    this.accountInfoLayout = accountInfoLayout;
    this.btLoginState = btLoginState;
    this.frontview = frontview;
    this.ivQsImg = ivQsImg;
    this.loginTips = loginTips;
    this.qsNameInfo = qsNameInfo;
    this.rzrqIcon = rzrqIcon;
    this.topLine = topLine;
    this.tvAccountValue = tvAccountValue;
    this.tvYybName = tvYybName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginViewTmpAccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginViewTmpAccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params here; when attachToParent is true the
    // explicit addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wtlogin_view_tmp_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginViewTmpAccountListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the id of the view that failed; for
    // example, a missing login_tips leaves id at R.id.login_tips and the lookups from qs_name_info
    // onward are skipped.
    missingId: {
      id = R.id.account_info_layout;
      HXUIRelativeLayout accountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.bt_login_state;
      HXUIButton btLoginState = ViewBindings.findChildViewById(rootView, id);
      if (btLoginState == null) {
        break missingId;
      }

      id = R.id.frontview;
      HXUIRelativeLayout frontview = ViewBindings.findChildViewById(rootView, id);
      if (frontview == null) {
        break missingId;
      }

      id = R.id.iv_qs_img;
      HXUIImageView ivQsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQsImg == null) {
        break missingId;
      }

      id = R.id.login_tips;
      HXUITextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      id = R.id.qs_name_info;
      HXUILinearLayout qsNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (qsNameInfo == null) {
        break missingId;
      }

      id = R.id.rzrq_icon;
      HXUIImageView rzrqIcon = ViewBindings.findChildViewById(rootView, id);
      if (rzrqIcon == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Needs only a view with this id, of any class, so a class change in the layout cannot make
      // this lookup fail.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_account_value;
      HXUITextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_yyb_name;
      HXUITextView tvYybName = ViewBindings.findChildViewById(rootView, id);
      if (tvYybName == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the child search covers only descendants; it must
      // be an HXUILinearLayout.
      return new WtloginViewTmpAccountListItemBinding((HXUILinearLayout) rootView,
          accountInfoLayout, btLoginState, frontview, ivQsImg, loginTips, qsNameInfo, rzrqIcon,
          topLine, tvAccountValue, tvYybName);
    }
    // getResourceName turns the stored id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
