/*
 * Binds the group-manager row layout R.layout.hx_hq_selfstock_item_group_manager, which has four
 * image buttons and a group-name text view under an HXUIConstraintLayout root. Both inflate
 * overloads end in bind. bind is the single check that every child exists. The lookups run in a
 * fixed order, and the first null one breaks out to a NullPointerException naming that id, so the
 * later lookups are skipped.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockItemGroupManagerBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivDisplayRadioBtn;

  @NonNull
  public final HXUIImageView ivEditBtn;

  @NonNull
  public final HXUIImageView ivRemoveBtn;

  @NonNull
  public final HXUIImageView ivResortBtn;

  @NonNull
  public final HXUITextView tvGroupName;

  /**
   * Private, so instances are built only from bind after all five children are found.
   */
  private HxHqSelfstockItemGroupManagerBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivDisplayRadioBtn, @NonNull HXUIImageView ivEditBtn,
      @NonNull HXUIImageView ivRemoveBtn, @NonNull HXUIImageView ivResortBtn,
      @NonNull HXUITextView tvGroupName) {
    this.rootView = rootView;
    this.ivDisplayRadioBtn = ivDisplayRadioBtn;
    this.ivEditBtn = ivEditBtn;
    this.ivRemoveBtn = ivRemoveBtn;
    this.ivResortBtn = ivResortBtn;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockItemGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockItemGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the manual
    // addView below does the attaching; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_item_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockItemGroupManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each step sets id before searching, so that when a break fires, id names the failing view.
      id = R.id.iv_display_radio_btn;
      HXUIImageView ivDisplayRadioBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivDisplayRadioBtn == null) {
        break missingId;
      }

      // For example, if iv_edit_btn is absent, id still holds R.id.iv_edit_btn at the break, the
      // message names iv_edit_btn, and the remove, resort and name lookups never run.
      id = R.id.iv_edit_btn;
      HXUIImageView ivEditBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivEditBtn == null) {
        break missingId;
      }

      id = R.id.iv_remove_btn;
      HXUIImageView ivRemoveBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivRemoveBtn == null) {
        break missingId;
      }

      id = R.id.iv_resort_btn;
      HXUIImageView ivResortBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivResortBtn == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      HXUITextView tvGroupName = (HXUITextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root cast assumes an HXUIConstraintLayout; a different root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new HxHqSelfstockItemGroupManagerBinding((HXUIConstraintLayout) rootView,
          ivDisplayRadioBtn, ivEditBtn, ivRemoveBtn, ivResortBtn, tvGroupName);
    }
    // Reached only through break missingId, never when all lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
