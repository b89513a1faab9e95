/*
 * Binds the elder menu item layout: a constraint-layout root holding two image views and two text
 * views. inflate produces the tree, bind checks that all four children exist and wraps them, and
 * getRoot returns the root for placement.
 */
package com.evtanix.component.wt.transaction.databinding;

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

public final class HxWtTransactionElderMenuItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuArrow;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUITextView tvMenuSubText;

  @NonNull
  public final HXUITextView tvMenuText;

  /**
   * Every argument comes from bind's lookups, which have already rejected null, so each field is
   * set once and is not null.
   */
  private HxWtTransactionElderMenuItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuArrow, @NonNull HXUIImageView ivMenuIcon,
      @NonNull HXUITextView tvMenuSubText, @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuArrow = ivMenuArrow;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuSubText = tvMenuSubText;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionElderMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when the caller will place the root itself; with no parent, the root's own
    // layout size attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionElderMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_transaction_elder_menu_item, parent, false);
    // When true, the root is appended as the last child of parent, so parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionElderMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the exception code, so the later lookups
    // never run.
    missingId: {
      id = R.id.iv_menu_arrow;
      HXUIImageView ivMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_sub_text;
      HXUITextView tvMenuSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubText == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      return new HxWtTransactionElderMenuItemBinding((HXUIConstraintLayout) rootView, ivMenuArrow,
          ivMenuIcon, tvMenuSubText, tvMenuText);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
