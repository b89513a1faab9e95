/*
 * Binds the hx_wt_item_quick_entry_elder layout, with the same four children as the quick entry
 * item but both labels typed as HXUIAutoAdaptContentTextView. Inflation and binding form one path:
 * inflate builds the tree, then bind resolves the icon, tip image, sub-label and label in that
 * order. A holder is only returned when all four are found; otherwise bind throws for the first id
 * it could not find.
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
import com.evtanix.plat.android.R;

public final class HxWtItemQuickEntryElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIImageView ivSubIconTip;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuSubText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuText;

  private HxWtItemQuickEntryElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIImageView ivSubIconTip,
      @NonNull HXUIAutoAdaptContentTextView tvMenuSubText,
      @NonNull HXUIAutoAdaptContentTextView tvMenuText) {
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
  public static HxWtItemQuickEntryElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemQuickEntryElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by the addView below so that the
    // inflated root, not parent, is bound. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_item_quick_entry_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemQuickEntryElderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any missing view breaks here to the throw after the block, leaving id set to that view's id;
    // if all are found the block returns and the throw is never reached.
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
      // Unlike the non-elder quick entry binding, the sub-label is also the auto-adapt type, so
      // the layout must declare that class for this assignment to work.
      HXUIAutoAdaptContentTextView tvMenuSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubText == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUIAutoAdaptContentTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUIConstraintLayout.
      return new HxWtItemQuickEntryElderBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          ivSubIconTip, tvMenuSubText, tvMenuText);
    }
    // With iv_menu_icon found and iv_sub_icon_tip absent, the message names iv_sub_icon_tip and no
    // further lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
