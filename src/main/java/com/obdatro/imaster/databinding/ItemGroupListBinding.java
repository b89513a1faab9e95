/*
 * Binds the item_group_list layout: an ImageView, a LinearLayout and five TextViews are looked up
 * by id under the root and stored in public final fields. inflate creates the tree and then calls
 * bind to do the lookups, so a binding obtained either way has every field non-null. The first
 * absent id stops bind and is reported in a NullPointerException.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupAvatar;

  /**
   * Looked up as a LinearLayout under the root; a view of another type under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llPortfolioLayout;

  @NonNull
  public final TextView tvGroupInfo;

  @NonNull
  public final TextView tvGroupItemLetter;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvProtfolioName;

  @NonNull
  public final TextView tvProtfolioRate;

  private ItemGroupListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGroupAvatar,
      @NonNull LinearLayout llPortfolioLayout, @NonNull TextView tvGroupInfo,
      @NonNull TextView tvGroupItemLetter, @NonNull TextView tvGroupName,
      @NonNull TextView tvProtfolioName, @NonNull TextView tvProtfolioRate) {
    this.rootView = rootView;
    this.ivGroupAvatar = ivGroupAvatar;
    this.llPortfolioLayout = llPortfolioLayout;
    this.tvGroupInfo = tvGroupInfo;
    this.tvGroupItemLetter = tvGroupItemLetter;
    this.tvGroupName = tvGroupName;
    this.tvProtfolioName = tvProtfolioName;
    this.tvProtfolioRate = tvProtfolioRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching is left to the check
    // below, so the inflater always returns the layout root.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_group_avatar;
      // Each null jumps out of the labeled block and skips the remaining lookups; with
      // iv_group_avatar missing, no other id is even searched.
      ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ll_portfolio_layout;
      LinearLayout llPortfolioLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolioLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_info;
      TextView tvGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_item_letter;
      TextView tvGroupItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemLetter == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_protfolio_name;
      TextView tvProtfolioName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtfolioName == null) {
        break missingId;
      }

      id = R.id.tv_protfolio_rate;
      TextView tvProtfolioRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProtfolioRate == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after the seven lookups; any other root type
      // throws ClassCastException.
      return new ItemGroupListBinding((LinearLayout) rootView, ivGroupAvatar, llPortfolioLayout,
          tvGroupInfo, tvGroupItemLetter, tvGroupName, tvProtfolioName, tvProtfolioRate);
    }
    // getResourceName expands the stored id into its full package:id/entry name, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
