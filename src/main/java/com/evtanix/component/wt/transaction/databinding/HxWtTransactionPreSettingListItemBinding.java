/*
 * Binds one row of a setting list to typed fields. inflate builds the row from its layout and bind
 * looks up three views beneath the ConstraintLayout root: a right icon, the layout around it and a
 * text view. Lookups run in a fixed order. The first absent one ends bind with a
 * NullPointerException naming that id, so a binding is only returned with all three views present.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPreSettingListItemBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot as ConstraintLayout, the type bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llRightItemIcon;

  @NonNull
  public final HXUITextView tvItemText;

  private HxWtTransactionPreSettingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llRightItemIcon,
      @NonNull HXUITextView tvItemText) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.llRightItemIcon = llRightItemIcon;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPreSettingListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached row; a list adapter or caller adds it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPreSettingListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is false. With attachToParent true
    // the row is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_pre_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPreSettingListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Checked first: if both the icon and the text view are absent, iv_right_icon is the id
      // reported.
      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_right_item_icon;
      LinearLayout llRightItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (llRightItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      HXUITextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with a ClassCastException.
      return new HxWtTransactionPreSettingListItemBinding((ConstraintLayout) rootView, ivRightIcon,
          llRightItemIcon, tvItemText);
    }
    // Converts the numeric id of the first absent view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
