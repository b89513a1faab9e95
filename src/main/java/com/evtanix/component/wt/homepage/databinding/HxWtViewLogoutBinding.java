/*
 * Connects the hx_wt_view_logout layout to typed view fields. The layout's HXUIConstraintLayout
 * root is also exposed as accountLayout. inflate loads the layout and passes the root to bind.
 * bind resolves three children by ID and then either builds the instance or throws with the name
 * of the first missing ID.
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
 * Only bind creates instances, and it does so after all three children have been found.
 */
public final class HxWtViewLogoutBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * This is the same object as the private root, because bind assigns it by casting the root.
   */
  @NonNull
  public final HXUIConstraintLayout accountLayout;

  @NonNull
  public final HXUIImageView ivQsLogoImage;

  @NonNull
  public final HXUITextView tvGoToLoginBtn;

  @NonNull
  public final HXUITextView tvLoginTip;

  private HxWtViewLogoutBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout accountLayout, @NonNull HXUIImageView ivQsLogoImage,
      @NonNull HXUITextView tvGoToLoginBtn, @NonNull HXUITextView tvLoginTip) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ivQsLogoImage = ivQsLogoImage;
    this.tvGoToLoginBtn = tvGoToLoginBtn;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is neither attached nor given container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds layout params for that parent without adding the
    // view. The view is added only if attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_view_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A break leaves id holding the ID whose lookup returned null, and the code after the block
    // reports it.
    missingId: {
      // A root that is not an HXUIConstraintLayout throws ClassCastException here, before any
      // lookup.
      HXUIConstraintLayout accountLayout = (HXUIConstraintLayout) rootView;
      id = R.id.iv_qs_logo_image;
      HXUIImageView ivQsLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQsLogoImage == null) {
        break missingId;
      }

      id = R.id.tv_go_to_login_btn;
      // Checked second. If tv_go_to_login_btn and tv_login_tip are both absent, the message names
      // tv_go_to_login_btn.
      HXUITextView tvGoToLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      HXUITextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      return new HxWtViewLogoutBinding((HXUIConstraintLayout) rootView, accountLayout,
          ivQsLogoImage, tvGoToLoginBtn, tvLoginTip);
    }
    // getResourceName converts the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
