/*
 * Binds the hx_wt_item_ordinary_common layout: an HXUIConstraintLayout root with two HXUIImageView
 * views and one HXUITextView beneath it. The inflate overloads create the layout and pass its root
 * to bind, which looks the three children up by id in a fixed order and throws a
 * NullPointerException naming the first missing id, so every returned binding has all three fields
 * set.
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

public final class HxWtItemOrdinaryCommonBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIImageView ivSubIconTip;

  @NonNull
  public final HXUITextView tvMenuText;

  private HxWtItemOrdinaryCommonBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIImageView ivSubIconTip,
      @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivSubIconTip = ivSubIconTip;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemOrdinaryCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemOrdinaryCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_item_ordinary_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemOrdinaryCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, so if iv_menu_icon is found and iv_sub_icon_tip is not, the
    // error below names iv_sub_icon_tip.
    missingId: {
      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_icon_tip;
      HXUIImageView ivSubIconTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIconTip == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // The two image views share a type, so swapping ivMenuIcon and ivSubIconTip here would still
      // compile yet bind each field to the other view.
      return new HxWtItemOrdinaryCommonBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          ivSubIconTip, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
