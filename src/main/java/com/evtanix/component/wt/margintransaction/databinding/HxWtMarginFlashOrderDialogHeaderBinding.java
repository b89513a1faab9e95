/*
 * Binds a dialog header layout with an HXUIConstraintLayout root holding eight children: a
 * ConstraintLayout Group, four image views (back, close, more, switch account) and three text
 * views for the account, its label and tvRzrqLabel. The two inflate overloads create the view
 * hierarchy and pass its root to bind. bind resolves all eight children in a fixed order and
 * builds the binding only if every one exists. Callers then read the public final fields directly;
 * nothing here changes them after construction.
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

public final class HxWtMarginFlashOrderDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility for the views it references, so toggling this one
   * changes several header views at once. Which views it lists is set in the layout.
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

  private HxWtMarginFlashOrderDialogHeaderBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxWtMarginFlashOrderDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginFlashOrderDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView below does the attaching, and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.hx_wt_margin_flash_order_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginFlashOrderDialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share one labelled block. Any null breaks out to the throw with id still
    // set to that lookup's ID. For example, a layout lacking iv_more reports iv_more, even though
    // group_account, iv_back and iv_close were found.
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

      return new HxWtMarginFlashOrderDialogHeaderBinding((HXUIConstraintLayout) rootView,
          groupAccount, ivBack, ivClose, ivMore, ivSwitchAccount, tvAccount, tvAccountLabel,
          tvRzrqLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
