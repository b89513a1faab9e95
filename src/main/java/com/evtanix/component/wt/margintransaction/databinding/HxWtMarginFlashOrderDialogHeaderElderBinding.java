/*
 * Binds a second dialog header layout that has the same eight child IDs, types and lookup order as
 * HxWtMarginFlashOrderDialogHeaderBinding; only the inflated layout resource differs. Code that
 * handles both headers can read the same field names from either binding, though the two classes
 * share no common type beyond ViewBinding. inflate creates the root and hands it to bind. bind
 * checks each child in turn and throws on the first one missing.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginFlashOrderDialogHeaderElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * The Group only controls the visibility of views referenced in the layout, but it is matched by
   * ID like the other views, so it must exist in this layout too.
   */
  @NonNull
  public final Group groupAccount;

  @NonNull
  public final HXUIImageView ivBack;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIImageView ivMore;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvAccountLabel;

  @NonNull
  public final HXUITextView tvRzrqLabel;

  private HxWtMarginFlashOrderDialogHeaderElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull Group groupAccount, @NonNull HXUIImageView ivBack, @NonNull HXUIImageView ivClose,
      @NonNull HXUIImageView ivMore, @NonNull HXUIImageView ivSwitchAccount,
      @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvAccountLabel,
      @NonNull HXUITextView tvRzrqLabel) {
    this.rootView = rootView;
    this.groupAccount = groupAccount;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivSwitchAccount = ivSwitchAccount;
    this.tvAccount = tvAccount;
    this.tvAccountLabel = tvAccountLabel;
    this.tvRzrqLabel = tvRzrqLabel;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginFlashOrderDialogHeaderElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginFlashOrderDialogHeaderElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching, if requested, is the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_margin_flash_order_dialog_header_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginFlashOrderDialogHeaderElderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its search, so the throw reports exactly the first ID absent in
    // this order. For a layout missing both tv_account and tv_rzrq_label, only tv_account is
    // named.
    missingId: {
      id = R.id.group_account;
      Group groupAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      HXUIImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      HXUIImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      HXUIImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      HXUITextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_rzrq_label;
      HXUITextView tvRzrqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRzrqLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an HXUIConstraintLayout; otherwise a
      // ClassCastException is thrown after all eight lookups pass.
      return new HxWtMarginFlashOrderDialogHeaderElderBinding((HXUIConstraintLayout) rootView,
          groupAccount, ivBack, ivClose, ivMore, ivSwitchAccount, tvAccount, tvAccountLabel,
          tvRzrqLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
