/*
 * Gives typed access to a settings row from layout hx_wt_login_fingerprint_setting_item: a switch
 * and three text views under an HXUIConstraintLayout root. inflate builds the tree and calls bind,
 * and bind looks up switch_fingerprint, tv_account, tv_margin_tag and tv_name in that order. A
 * binding exists only once all four are found; otherwise bind throws naming the first missing id.
 * Because the fields are final and public, callers set text and switch state on them directly each
 * time they fill a row.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtLoginFingerprintSettingItemBinding implements ViewBinding {
  /**
   * Constraint layout at the top of the row; getRoot returns it, for example as the item view.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUISwitchButton switchFingerprint;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvMarginTag;

  @NonNull
  public final HXUITextView tvName;

  /**
   * Private; only bind calls it, after each of the four lookups has succeeded.
   */
  private HxWtLoginFingerprintSettingItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUISwitchButton switchFingerprint, @NonNull HXUITextView tvAccount,
      @NonNull HXUITextView tvMarginTag, @NonNull HXUITextView tvName) {
    this.rootView = rootView;
    this.switchFingerprint = switchFingerprint;
    this.tvAccount = tvAccount;
    this.tvMarginTag = tvMarginTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginFingerprintSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own size attributes cannot be turned into layout params from a
    // container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginFingerprintSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attach stays false so this call returns the
    // row root, which is attached by hand below only when asked.
    View root = inflater.inflate(R.layout.hx_wt_login_fingerprint_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginFingerprintSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switch_fingerprint;
      // The switch is checked first, so a row missing both the switch and tv_name reports
      // switch_fingerprint. A view of another type under this id throws ClassCastException here.
      HXUISwitchButton switchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_margin_tag;
      HXUITextView tvMarginTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      HXUITextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not an
      // HXUIConstraintLayout.
      return new HxWtLoginFingerprintSettingItemBinding((HXUIConstraintLayout) rootView,
          switchFingerprint, tvAccount, tvMarginTag, tvName);
    }
    // Reached only by a break, so id is the first view that was not found and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
