/*
 * Binds the layout hx_wt_transaction_flash_order_order_type_dialog, exposing its three required
 * children ivClose, rvContent and tvTitle as final fields. inflate builds the tree and calls bind,
 * which checks the ids in order and either constructs the binding or throws, naming the first
 * missing one.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFlashOrderOrderTypeDialogBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIRecyclerView rvContent;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Private; bind is its only caller, passing views it has already checked for null.
   */
  private HxWtTransactionFlashOrderOrderTypeDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivClose, @NonNull HXUIRecyclerView rvContent,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFlashOrderOrderTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFlashOrderOrderTypeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent, while parent still
    // supplies its layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_flash_order_order_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFlashOrderOrderTypeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If iv_close is found but rv_content is not, the break leaves id at R.id.rv_content and
    // tv_title is never looked up.
    missingId: {
      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      HXUIRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout; any other class throws ClassCastException here.
      return new HxWtTransactionFlashOrderOrderTypeDialogBinding((HXUILinearLayout) rootView,
          ivClose, rvContent, tvTitle);
    }
    // getResourceName turns the failed int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
