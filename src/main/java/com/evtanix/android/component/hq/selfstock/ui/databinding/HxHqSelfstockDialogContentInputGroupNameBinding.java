/*
 * Inflates or binds the group-name input layout and keeps typed references to its root
 * ConstraintLayout and four child views. inflate hands the inflated root to bind, which looks up
 * each child by ID in a fixed order and fails on the first one that is absent. A binding that is
 * returned therefore always holds four non-null views.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockDialogContentInputGroupNameBinding implements ViewBinding {
  /**
   * Root of the layout. bind requires the view it is given to be a ConstraintLayout itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etGroupName;

  @NonNull
  public final HXUIImageView ivBtnClearText;

  @NonNull
  public final HXUITextView tvInputLengthLimit;

  @NonNull
  public final HXUITextView tvInvalidNameTips;

  private HxHqSelfstockDialogContentInputGroupNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIEditText etGroupName, @NonNull HXUIImageView ivBtnClearText,
      @NonNull HXUITextView tvInputLengthLimit, @NonNull HXUITextView tvInvalidNameTips) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.ivBtnClearText = ivBtnClearText;
    this.tvInputLengthLimit = tvInputLengthLimit;
    this.tvInvalidNameTips = tvInvalidNameTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockDialogContentInputGroupNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockDialogContentInputGroupNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent is used only to build layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_dialog_content_input_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockDialogContentInputGroupNameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. For example, if et_group_name exists but
      // iv_btn_clear_text does not, id still holds iv_btn_clear_text when the break happens.
      id = R.id.et_group_name;
      HXUIEditText etGroupName = rootView.findViewById(id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_btn_clear_text;
      HXUIImageView ivBtnClearText = rootView.findViewById(id);
      if (ivBtnClearText == null) {
        break missingId;
      }

      id = R.id.tv_input_length_limit;
      HXUITextView tvInputLengthLimit = rootView.findViewById(id);
      if (tvInputLengthLimit == null) {
        break missingId;
      }

      id = R.id.tv_invalid_name_tips;
      HXUITextView tvInvalidNameTips = rootView.findViewById(id);
      if (tvInvalidNameTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      return new HxHqSelfstockDialogContentInputGroupNameBinding((ConstraintLayout) rootView,
          etGroupName, ivBtnClearText, tvInputLengthLimit, tvInvalidNameTips);
    }
    // getResourceName gives the full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
