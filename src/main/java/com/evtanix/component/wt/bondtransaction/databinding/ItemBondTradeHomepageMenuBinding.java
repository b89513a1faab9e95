/*
 * Holds typed references to the parts of one menu row layout under a constraint-layout root: two
 * image views, two text views and a plain view field named line. The root comes from inflate, or
 * from a caller that passes an existing view to bind. bind resolves the five children by ID and
 * builds the instance only if every lookup succeeds. Callers then read the public final fields
 * instead of searching the tree each time.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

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
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class ItemBondTradeHomepageMenuBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuArrow;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  /**
   * Typed as HXUIView, so the view carrying R.id.line must be an HXUIView or a subclass; otherwise
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HXUIView line;

  @NonNull
  public final HXUITextView tvMenuSubText;

  @NonNull
  public final HXUITextView tvMenuText;

  private ItemBondTradeHomepageMenuBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuArrow, @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIView line,
      @NonNull HXUITextView tvMenuSubText, @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuArrow = ivMenuArrow;
    this.ivMenuIcon = ivMenuIcon;
    this.line = line;
    this.tvMenuSubText = tvMenuSubText;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradeHomepageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradeHomepageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the item's top view rather than parent, because inflate is told not to attach. That
    // is why bind receives the correct view to search.
    View root = inflater.inflate(R.layout.item_bond_trade_homepage_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradeHomepageMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Children are checked in field order. id is reassigned before each search, so a break
      // leaves it on the ID whose lookup came back null.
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

      id = R.id.line;
      HXUIView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // This line is reached only when all five lookups returned views. The root cast additionally
      // requires a constraint-layout root.
      return new ItemBondTradeHomepageMenuBinding((HXUIConstraintLayout) rootView, ivMenuArrow,
          ivMenuIcon, line, tvMenuSubText, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
