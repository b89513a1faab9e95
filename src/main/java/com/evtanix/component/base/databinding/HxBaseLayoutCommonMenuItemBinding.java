/*
 * Holds typed references to the three children of the menu item layout, so callers reach them
 * without lookups. inflate inflates the layout, attaches it to the parent only when asked and
 * hands the root to bind. bind looks up each child by id and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

/**
 * Binding for hx_base_layout_common_menu_item: a LinearLayout root holding the menu text, icon and
 * sub text.
 */
public final class HxBaseLayoutCommonMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final TextView tvMenuSubText;

  @NonNull
  public final TextView tvMenuText;

  private HxBaseLayoutCommonMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull TextView tvMenuSubText,
      @NonNull TextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuSubText = tvMenuSubText;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseLayoutCommonMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseLayoutCommonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params from the parent;
    // addView then attaches it once.
    View root = inflater.inflate(R.layout.hx_base_layout_common_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseLayoutCommonMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break the id still names the missing view; for
    // example, a layout lacking tv_menu_sub_text reports that id and tv_menu_text is never
    // checked.
    missingId: {
      id = R.id.iv_menu_icon;
      // findChildViewById searches the children of rootView, not rootView itself.
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_sub_text;
      TextView tvMenuSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubText == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      TextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast.
      return new HxBaseLayoutCommonMenuItemBinding((LinearLayout) rootView, ivMenuIcon,
          tvMenuSubText, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
