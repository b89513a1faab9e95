/*
 * Holds the inflated hx_wt_margin_flash_order_withdrawal_dialog_elder layout: its HXUILinearLayout
 * root plus the flHolding and queryView children. Whether it is reached through inflate or called
 * directly, bind resolves both children by id before the private constructor runs, so a returned
 * instance never carries a null view. Its fields and lookup logic match
 * HxWtMarginFlashOrderWithdrawalDialogBinding; only the class and the layout resource differ.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtMarginFlashOrderWithdrawalDialogElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFrameLayout flHolding;

  @NonNull
  public final HXBaseQueryView queryView;

  private HxWtMarginFlashOrderWithdrawalDialogElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIFrameLayout flHolding, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.flHolding = flHolding;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginFlashOrderWithdrawalDialogElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginFlashOrderWithdrawalDialogElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_margin_flash_order_withdrawal_dialog_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginFlashOrderWithdrawalDialogElderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id at the value that
    // failed.
    missingId: {
      id = R.id.fl_holding;
      HXUIFrameLayout flHolding = ViewBindings.findChildViewById(rootView, id);
      if (flHolding == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Both children are confirmed non-null at this point; the root cast still requires an
      // HXUILinearLayout.
      return new HxWtMarginFlashOrderWithdrawalDialogElderBinding((HXUILinearLayout) rootView,
          flHolding, queryView);
    }
    // For a layout missing query_view, id equals R.id.query_view here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
