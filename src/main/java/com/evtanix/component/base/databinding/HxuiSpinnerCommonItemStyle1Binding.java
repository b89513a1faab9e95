/*
 * Binds the views of the hxui_spinner_common_item_style1 layout to typed fields: an HXUIImageView,
 * an HXUITextView, and text1, which is the HXUIRelativeLayout root itself. inflate creates the
 * root, attaches it only on request, and calls bind. bind searches for two child ids and casts the
 * root. A missing child ends the binding with an exception that names its id.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiSpinnerCommonItemStyle1Binding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivSelect;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to it instead of
   * looking it up.
   */
  @NonNull
  public final HXUIRelativeLayout text1;

  @NonNull
  public final HXUITextView tvItem;

  private HxuiSpinnerCommonItemStyle1Binding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivSelect, @NonNull HXUIRelativeLayout text1,
      @NonNull HXUITextView tvItem) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.text1 = text1;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiSpinnerCommonItemStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiSpinnerCommonItemStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent-derived layout params are applied while attaching is left to the check below. That
    // check requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hxui_spinner_common_item_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiSpinnerCommonItemStyle1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id records each lookup before it runs, so a break reports the view that was missing.
      id = R.id.iv_select;
      HXUIImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // No findViewById call and no id update happen here. The root itself is used, so a root of
      // another type throws ClassCastException here rather than the missing-view exception.
      HXUIRelativeLayout text1 = (HXUIRelativeLayout) rootView;

      // For example, if tv_item is absent, id is R.id.tv_item when the break runs, and that name
      // goes into the message.
      id = R.id.tv_item;
      HXUITextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      return new HxuiSpinnerCommonItemStyle1Binding((HXUIRelativeLayout) rootView, ivSelect, text1,
          tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
