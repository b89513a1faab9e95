/*
 * Connects the hx_wt_view_logout_elder layout to typed view fields. Its HXUILinearLayout root is
 * also exposed as llHasLoginLogoutLayout. inflate loads the layout and passes the root to bind.
 * bind finds three children by ID and casts the root, then either builds the instance or throws
 * naming the first missing ID. Unlike the login bindings, this class has no accountLayout field.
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
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Only bind calls the private constructor, and it does so once every required child has been
 * found.
 */
public final class HxWtViewLogoutElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout llHasLoginLogoutAccountContainer;

  /**
   * This is the root view itself, not a descendant, because bind fills it by casting rather than
   * by an ID lookup.
   */
  @NonNull
  public final HXUILinearLayout llHasLoginLogoutLayout;

  @NonNull
  public final HXUITextView tvHasLoginGoLogin;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvHasLoginLogoutText;

  private HxWtViewLogoutElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout llHasLoginLogoutAccountContainer,
      @NonNull HXUILinearLayout llHasLoginLogoutLayout,
      @NonNull HXUITextView tvHasLoginGoLogin,
      @NonNull HXUIAutoAdaptContentTextView tvHasLoginLogoutText) {
    this.rootView = rootView;
    this.llHasLoginLogoutAccountContainer = llHasLoginLogoutAccountContainer;
    this.llHasLoginLogoutLayout = llHasLoginLogoutLayout;
    this.tvHasLoginGoLogin = tvHasLoginGoLogin;
    this.tvHasLoginLogoutText = tvHasLoginLogoutText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutElderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the view is left to the check below.
    View root = inflater.inflate(R.layout.hx_wt_view_logout_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutElderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A break leaves id set to the ID whose lookup failed, and the lines after the block name it.
    missingId: {
      // This lookup runs before the root is cast. So if ll_has_login_logout_account_container is
      // missing, the NullPointerException for it is thrown even when the root also has the wrong
      // type.
      id = R.id.ll_has_login_logout_account_container;
      HXUILinearLayout llHasLoginLogoutAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHasLoginLogoutAccountContainer == null) {
        break missingId;
      }

      // The cast comes after the first child check. If the container is found but the root is not
      // an HXUILinearLayout, a ClassCastException is thrown here.
      HXUILinearLayout llHasLoginLogoutLayout = (HXUILinearLayout) rootView;
      id = R.id.tv_has_login_go_login;
      HXUITextView tvHasLoginGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvHasLoginGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_has_login_logout_text;
      HXUIAutoAdaptContentTextView tvHasLoginLogoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvHasLoginLogoutText == null) {
        break missingId;
      }

      // The root is cast twice, once for the private rootView field and once above for
      // llHasLoginLogoutLayout, so both hold the same object.
      return new HxWtViewLogoutElderBinding((HXUILinearLayout) rootView,
          llHasLoginLogoutAccountContainer, llHasLoginLogoutLayout, tvHasLoginGoLogin,
          tvHasLoginLogoutText);
    }
    // getResourceName expands the failing integer ID into its full name, and the next line adds
    // that name to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
