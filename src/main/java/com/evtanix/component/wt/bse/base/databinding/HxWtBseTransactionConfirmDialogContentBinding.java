/*
 * Binds the hx_wt_bse_transaction_confirm_dialog_content layout: a linear-layout root holding a
 * checkbox with ID cb_not_prompt and a RecyclerView with ID rv_content. bind checks cb_not_prompt
 * first and rv_content second, so when both are missing the exception names cb_not_prompt.
 */
package com.evtanix.component.wt.bse.base.databinding;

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
   * The declared type is the androidx RecyclerView, so any RecyclerView subclass with this ID
   * satisfies the lookup.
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
    // The parent supplies LayoutParams only. The returned view is always the layout root.
    View root = inflater.inflate(R.layout.hx_wt_bse_transaction_confirm_dialog_content, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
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

      // A root that is not an HXUILinearLayout throws ClassCastException.
      return new HxWtBseTransactionConfirmDialogContentBinding((HXUILinearLayout) rootView,
          cbNotPrompt, rvContent);
    }
    // The full resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
