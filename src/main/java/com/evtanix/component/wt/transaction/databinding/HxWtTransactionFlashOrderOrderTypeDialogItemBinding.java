/*
 * Binds the one-child layout hx_wt_transaction_flash_order_order_type_dialog_item: inflate builds
 * the tree and calls bind, which finds tv_item and wraps it together with the root.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFlashOrderOrderTypeDialogItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvItem;

  private HxWtTransactionFlashOrderOrderTypeDialogItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no parent-based layout params.
   */
  @NonNull
  public static HxWtTransactionFlashOrderOrderTypeDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFlashOrderOrderTypeDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root whether or not parent is given, because attaching is done separately
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_flash_order_order_type_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFlashOrderOrderTypeDialogItemBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed: the null check throws straight away, naming
    // tv_item via getResourceName.
    int id = R.id.tv_item;
    HXUITextView tvItem = ViewBindings.findChildViewById(rootView, id);
    if (tvItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // tvItem is known non-null here; the cast still throws ClassCastException if the root is not
    // an HXUILinearLayout.
    return new HxWtTransactionFlashOrderOrderTypeDialogItemBinding((HXUILinearLayout) rootView,
        tvItem);
  }
}
