/*
 * Wraps a menu item layout of an icon and a text label inside a root linear layout. Either inflate
 * overload hands the new tree to bind, which locates iv_menu_icon then tv_menu_text and throws on
 * the first one missing, so both public fields are non-null once an instance exists.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectHoldingMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUITextView tvMenuText;

  private HxWtHkstockconnectHoldingMenuItemViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectHoldingMenuItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectHoldingMenuItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent rather than the new view,
    // which bind could not use; so it stays false and the later addView does the attach, assuming
    // parent is non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_holding_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectHoldingMenuItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // bind accepts any view, so a caller passing a root that is not an HXUILinearLayout fails at
      // this cast even when both children are found.
      return new HxWtHkstockconnectHoldingMenuItemViewBinding((HXUILinearLayout) rootView, ivMenuIcon,
          tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
