/*
 * Binds a layout made of a checkbox and a RecyclerView under an HXUILinearLayout root. The
 * checkbox is searched before the list, so when both are absent the exception names cb_not_prompt.
 * As with the other bindings, the inflate overloads end in bind, and all fields are non-null once
 * construction succeeds.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseTransactionConfirmDialogContentBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUICheckBox cbNotPrompt;

  /**
   * Typed as the plain androidx RecyclerView, so the view at rv_content must be a RecyclerView or
   * a subclass of it, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvContent;

  private HxWtBseTransactionConfirmDialogContentBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUICheckBox cbNotPrompt, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cbNotPrompt = cbNotPrompt;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout parameters, and attaching happens
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_bse_transaction_confirm_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the failing child: R.id.rv_content
    // when the checkbox exists but the list does not.
    missingId: {
      id = R.id.cb_not_prompt;
      HXUICheckBox cbNotPrompt = rootView.findViewById(id);
      if (cbNotPrompt == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUILinearLayout, after both children have
      // been found.
      return new HxWtBseTransactionConfirmDialogContentBinding((HXUILinearLayout) rootView,
          cbNotPrompt, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
