/*
 * Binds the hx_wt_margin_transaction_item_confirm_dialog layout, whose root is itself the single
 * text view. Because of that, rootView and tvContent refer to the same HXUITextView, and bind
 * performs no child lookup at all.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionItemConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvContent;

  private HxWtMarginTransactionItemConfirmDialogBinding(@NonNull HXUITextView rootView,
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
  public static HxWtMarginTransactionItemConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginTransactionItemConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_margin_transaction_item_confirm_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginTransactionItemConfirmDialogBinding bind(@NonNull View rootView) {
    // There is no lookup that could fail, so this is the only check in bind, and a null root fails
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content view is the root itself. The cast throws ClassCastException if the layout's root
    // is some other type.
    HXUITextView tvContent = (HXUITextView) rootView;

    return new HxWtMarginTransactionItemConfirmDialogBinding((HXUITextView) rootView, tvContent);
  }
}
