/*
 * Inflates or wraps R.layout.hx_wt_transaction_item_confirm_dialog, whose root is itself the
 * HXUITextView exposed as tvContent. No child lookup happens: bind checks for null and casts, so
 * the root and the field are one object.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.hx_wt_transaction_item_confirm_dialog}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class HxWtTransactionItemConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Same reference as rootView, so text set here changes the root view itself.
   */
  @NonNull
  public final HXUITextView tvContent;

  private HxWtTransactionItemConfirmDialogBinding(@NonNull HXUITextView rootView,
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
  public static HxWtTransactionItemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionItemConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_item_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionItemConfirmDialogBinding bind(@NonNull View rootView) {
    // The parameter is only annotated, so this explicit check throws on a null rootView before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HXUITextView tvContent = (HXUITextView) rootView;

    return new HxWtTransactionItemConfirmDialogBinding((HXUITextView) rootView, tvContent);
  }
}
