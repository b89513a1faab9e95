/*
 * Holds typed references to the views of the style-two elder logout layout: a linear-layout root
 * with an arrow image, an inner linear container, a relative container and three text views.
 * inflate creates the layout and passes its root to bind, which looks up six children by id in a
 * fixed order and also reuses the root for one field. The binding is built only when every lookup
 * succeeds; otherwise the first absent id is reported through a NullPointerException carrying its
 * resource name.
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
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtViewLogoutStyleTwoElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivImgArrow;

  @NonNull
  public final HXUILinearLayout llNeverLoginLogoutAccountContainer;

  /**
   * Same object as rootView; bind fills it from the root rather than by a lookup, so it can never
   * be the missing view.
   */
  @NonNull
  public final HXUILinearLayout llNeverLoginLogoutLayout;

  @NonNull
  public final HXUIRelativeLayout rlLoginAccountContainer;

  @NonNull
  public final HXUITextView tvGoCreateAccount;

  @NonNull
  public final HXUITextView tvNeverLoginGoLogin;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvNeverLoginLogoutText;

  private HxWtViewLogoutStyleTwoElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivImgArrow,
      @NonNull HXUILinearLayout llNeverLoginLogoutAccountContainer,
      @NonNull HXUILinearLayout llNeverLoginLogoutLayout,
      @NonNull HXUIRelativeLayout rlLoginAccountContainer,
      @NonNull HXUITextView tvGoCreateAccount, @NonNull HXUITextView tvNeverLoginGoLogin,
      @NonNull HXUIAutoAdaptContentTextView tvNeverLoginLogoutText) {
    this.rootView = rootView;
    this.ivImgArrow = ivImgArrow;
    this.llNeverLoginLogoutAccountContainer = llNeverLoginLogoutAccountContainer;
    this.llNeverLoginLogoutLayout = llNeverLoginLogoutLayout;
    this.rlLoginAccountContainer = rlLoginAccountContainer;
    this.tvGoCreateAccount = tvGoCreateAccount;
    this.tvNeverLoginGoLogin = tvNeverLoginGoLogin;
    this.tvNeverLoginLogoutText = tvNeverLoginLogoutText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutStyleTwoElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutStyleTwoElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the view passed to bind; a null parent also means root
    // gets no layout params from a parent.
    View root = inflater.inflate(R.layout.hx_wt_view_logout_style_two_elder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutStyleTwoElderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name below.
    int id;
    // Each failed check breaks to the error code after this block; control cannot fall out of the
    // block normally because it ends in a return.
    missingId: {
      // Lookup order decides the message: with both iv_img_arrow and tv_go_create_account absent,
      // iv_img_arrow is the id reported.
      id = R.id.iv_img_arrow;
      HXUIImageView ivImgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivImgArrow == null) {
        break missingId;
      }

      id = R.id.ll_never_login_logout_account_container;
      HXUILinearLayout llNeverLoginLogoutAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNeverLoginLogoutAccountContainer == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not an HXUILinearLayout throws
      // ClassCastException before rl_login_account_container is checked.
      HXUILinearLayout llNeverLoginLogoutLayout = (HXUILinearLayout) rootView;

      id = R.id.rl_login_account_container;
      HXUIRelativeLayout rlLoginAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginAccountContainer == null) {
        break missingId;
      }

      id = R.id.tv_go_create_account;
      HXUITextView tvGoCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_never_login_go_login;
      HXUITextView tvNeverLoginGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverLoginGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_never_login_logout_text;
      HXUIAutoAdaptContentTextView tvNeverLoginLogoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverLoginLogoutText == null) {
        break missingId;
      }

      return new HxWtViewLogoutStyleTwoElderBinding((HXUILinearLayout) rootView, ivImgArrow,
          llNeverLoginLogoutAccountContainer, llNeverLoginLogoutLayout, rlLoginAccountContainer,
          tvGoCreateAccount, tvNeverLoginGoLogin, tvNeverLoginLogoutText);
    }
    // id still holds the last assigned, failing id when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
