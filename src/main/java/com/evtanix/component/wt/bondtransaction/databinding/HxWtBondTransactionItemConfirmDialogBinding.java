/*
 * Binds a confirm dialog item, a layout made of a single text view. inflate builds it from the
 * layout resource and hands it to bind. bind casts that root and exposes it both as the root and
 * as tvContent, with no child lookups.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBondTransactionItemConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvContent;

  private HxWtBondTransactionItemConfirmDialogBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBondTransactionItemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTransactionItemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; asking to attach requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.hx_wt_bond_transaction_item_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTransactionItemConfirmDialogBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's only element to be an HXUITextView. tvContent then refers to
    // the same view that getRoot returns.
    HXUITextView tvContent = (HXUITextView) rootView;
    return new HxWtBondTransactionItemConfirmDialogBinding((HXUITextView) rootView, tvContent);
  }
}
