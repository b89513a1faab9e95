/*
 * Holds the views of the edit-group toast layout: a ConstraintLayout root with two text views, one
 * named as a button and one for group-name tips. inflate builds the layout, and bind resolves
 * tv_edit_group_btn and then tv_group_name_tips. If either ID is absent, bind throws a
 * NullPointerException naming the first one it could not find.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockToastEditGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvEditGroupBtn;

  @NonNull
  public final HXUITextView tvGroupNameTips;

  private HxHqSelfstockToastEditGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUITextView tvEditGroupBtn, @NonNull HXUITextView tvGroupNameTips) {
    this.rootView = rootView;
    this.tvEditGroupBtn = tvEditGroupBtn;
    this.tvGroupNameTips = tvGroupNameTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockToastEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockToastEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_toast_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockToastEditGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which ID was
    // being searched.
    int id;
    missingId: {
      id = R.id.tv_edit_group_btn;
      HXUITextView tvEditGroupBtn = rootView.findViewById(id);
      if (tvEditGroupBtn == null) {
        break missingId;
      }

      id = R.id.tv_group_name_tips;
      HXUITextView tvGroupNameTips = rootView.findViewById(id);
      if (tvGroupNameTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout.
      return new HxHqSelfstockToastEditGroupBinding((ConstraintLayout) rootView, tvEditGroupBtn,
          tvGroupNameTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
