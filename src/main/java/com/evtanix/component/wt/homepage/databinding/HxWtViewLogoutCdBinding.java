/*
 * Connects the hx_wt_view_logout_cd layout to typed view fields. Its HXUIConstraintLayout root is
 * also held as accountLayout. inflate loads the layout and passes the root to bind. bind looks up
 * five children of several widget types, namely two images, a linear layout, a relative layout and
 * an auto-adapting text view. It then builds the instance, or throws naming the first ID that has
 * no matching view.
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
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

/**
 * The private constructor is called only from bind after all five checks pass, so no field of a
 * returned instance is null.
 */
public final class HxWtViewLogoutCdBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * This is the root cast to HXUIConstraintLayout, the same object that getRoot() returns.
   */
  @NonNull
  public final HXUIConstraintLayout accountLayout;

  @NonNull
  public final HXUIImageView ivJumpCreateAccount;

  @NonNull
  public final HXUIImageView ivRightArrow;

  @NonNull
  public final HXUILinearLayout llLoggedoutContainer;

  /**
   * This container is found by ID under the root, and bind requires it to be an
   * HXUIRelativeLayout.
   */
  @NonNull
  public final HXUIRelativeLayout rlGoLogin;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvGoCreateAccount;

  private HxWtViewLogoutCdBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout accountLayout, @NonNull HXUIImageView ivJumpCreateAccount,
      @NonNull HXUIImageView ivRightArrow, @NonNull HXUILinearLayout llLoggedoutContainer,
      @NonNull HXUIRelativeLayout rlGoLogin,
      @NonNull HXUIAutoAdaptContentTextView tvGoCreateAccount) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ivJumpCreateAccount = ivJumpCreateAccount;
    this.ivRightArrow = ivRightArrow;
    this.llLoggedoutContainer = llLoggedoutContainer;
    this.rlGoLogin = rlGoLogin;
    this.tvGoCreateAccount = tvGoCreateAccount;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutCdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, and attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.hx_wt_view_logout_cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call passes through bind, so a missing view is reported in one place.
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutCdBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the constructor call, and id keeps the value of the lookup
    // that failed.
    missingId: {
      // The cast runs first and throws ClassCastException if the root is not an
      // HXUIConstraintLayout.
      HXUIConstraintLayout accountLayout = (HXUIConstraintLayout) rootView;
      id = R.id.iv_jump_create_account;
      HXUIImageView ivJumpCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivJumpCreateAccount == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      HXUIImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_loggedout_container;
      // Checked third. If both ll_loggedout_container and rl_go_login are missing, only
      // ll_loggedout_container is named in the error.
      HXUILinearLayout llLoggedoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLoggedoutContainer == null) {
        break missingId;
      }

      id = R.id.rl_go_login;
      // A view with this ID whose class is not HXUIRelativeLayout would throw ClassCastException
      // here instead of returning null.
      HXUIRelativeLayout rlGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_go_create_account;
      HXUIAutoAdaptContentTextView tvGoCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCreateAccount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is cast again to fill the
      // private rootView field.
      return new HxWtViewLogoutCdBinding((HXUIConstraintLayout) rootView, accountLayout,
          ivJumpCreateAccount, ivRightArrow, llLoggedoutContainer, rlGoLogin, tvGoCreateAccount);
    }
    // getResourceName expands the integer ID into its package-qualified name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
