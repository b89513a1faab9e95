/*
 * Binds the hx_wt_item_quick_entry layout: an icon, a small tip image, a sub-label and a main
 * label. Both inflate overloads inflate the layout and call bind. bind fetches the four children
 * by id in a fixed order and constructs the holder only when every one is found, throwing for the
 * first absent id otherwise. The public fields are final, so a binding always refers to the same
 * views as the root it wraps.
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

public final class HxWtItemQuickEntryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIImageView ivSubIconTip;

  @NonNull
  public final HXUITextView tvMenuSubText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuText;

  private HxWtItemQuickEntryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIImageView ivSubIconTip,
      @NonNull HXUITextView tvMenuSubText, @NonNull HXUIAutoAdaptContentTextView tvMenuText) {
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
  public static HxWtItemQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params and is not attached; the caller adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the item root
    // rather than the parent, and the root is what bind receives; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_item_quick_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemQuickEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null from any lookup breaks out of this block to the throw below; only when all four
    // lookups succeed does the return inside the block run.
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
      HXUITextView tvMenuSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubText == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      // tv_menu_text is bound as an HXUIAutoAdaptContentTextView while tv_menu_sub_text is a plain
      // HXUITextView, so the layout's view classes must match for the assignment to succeed.
      HXUIAutoAdaptContentTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      return new HxWtItemQuickEntryBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          ivSubIconTip, tvMenuSubText, tvMenuText);
    }
    // Reports the first view missing in lookup order: if iv_menu_icon and iv_sub_icon_tip exist
    // but tv_menu_sub_text does not, only tv_menu_sub_text is named even if tv_menu_text is absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
