/*
 * Binds the tips dialog layout, an icon and two text views under a linear-layout root, to final
 * typed fields. Either inflate path ends in bind, which must find all three children or throw. A
 * holder, once returned, never carries a null view.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionDialogTipsBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivTipIcon;

  @NonNull
  public final HXUITextView tvTipsContent;

  @NonNull
  public final HXUITextView tvTipsDetails;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private HxWtTransactionDialogTipsBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivTipIcon, @NonNull HXUITextView tvTipsContent,
      @NonNull HXUITextView tvTipsDetails) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsDetails = tvTipsDetails;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; since no parent shaped its layout params, the container supplies
    // default ones when the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so root is the layout's own root view, which bind
    // needs for its cast and lookups.
    View root = inflater.inflate(R.layout.hx_wt_transaction_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionDialogTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, content, details; the first one that comes back null ends the
    // block with id still set to it.
    missingId: {
      id = R.id.iv_tip_icon;
      HXUIImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      HXUITextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_details;
      HXUITextView tvTipsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDetails == null) {
        break missingId;
      }

      // rootView is cast to the linear-layout root type; any other root type raises
      // ClassCastException here.
      return new HxWtTransactionDialogTipsBinding((HXUILinearLayout) rootView, ivTipIcon,
          tvTipsContent, tvTipsDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
