/*
 * Binds the hx_wt_item_quick_entry_option_elder layout, which has the quick entry children but
 * with the types swapped relative to the non-elder variant: the sub-label is an
 * HXUIAutoAdaptContentTextView and the main label a plain HXUITextView. inflate builds the view
 * tree and passes its root to bind. bind looks up the four children in order and either builds the
 * holder or throws for the first missing id.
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
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtItemQuickEntryOptionElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIImageView ivSubIconTip;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuSubText;

  @NonNull
  public final HXUITextView tvMenuText;

  private HxWtItemQuickEntryOptionElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIImageView ivSubIconTip,
      @NonNull HXUIAutoAdaptContentTextView tvMenuSubText, @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivSubIconTip = ivSubIconTip;
    this.tvMenuSubText = tvMenuSubText;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemQuickEntryOptionElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are set and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemQuickEntryOptionElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the item root itself while still
    // creating params from parent; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.hx_wt_item_quick_entry_option_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemQuickEntryOptionElderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Successful lookups fall through to the return inside this block; a null breaks out to the
    // throw, so the code after the block is only the failure path.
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

      id = R.id.tv_menu_sub_text;
      // The sub-label is assigned as the auto-adapt type here, while tv_menu_text below is the
      // plain text type; a layout declaring other classes for these ids fails with
      // ClassCastException.
      HXUIAutoAdaptContentTextView tvMenuSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubText == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // The root is cast, not found by id, so an inflated root of another class fails here instead
      // of in a lookup.
      return new HxWtItemQuickEntryOptionElderBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          ivSubIconTip, tvMenuSubText, tvMenuText);
    }
    // Reports only the first absent view in order: with tv_menu_sub_text missing, its name is used
    // and tv_menu_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
