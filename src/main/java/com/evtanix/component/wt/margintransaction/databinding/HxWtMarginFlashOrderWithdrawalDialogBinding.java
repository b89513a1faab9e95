/*
 * Binds the layout hx_wt_margin_flash_order_withdrawal_dialog to an object holding its
 * HXUILinearLayout root and two child views, flHolding and queryView. The inflate methods inflate
 * the layout and pass the result to bind. bind looks up both children by id and constructs the
 * object only if neither lookup returns null. Otherwise it throws a NullPointerException that
 * names the missing id.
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

public final class HxWtMarginFlashOrderWithdrawalDialogBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFrameLayout flHolding;

  @NonNull
  public final HXBaseQueryView queryView;

  /**
   * Private, so the only way to get an instance is through bind, after both children were found.
   */
  private HxWtMarginFlashOrderWithdrawalDialogBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtMarginFlashOrderWithdrawalDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginFlashOrderWithdrawalDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the root to parent afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_margin_flash_order_withdrawal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginFlashOrderWithdrawalDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_holding;
      HXUIFrameLayout flHolding = ViewBindings.findChildViewById(rootView, id);
      // A missing fl_holding breaks out before query_view is looked up, so only the first absent
      // id is ever reported.
      if (flHolding == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's outer element is not an
      // HXUILinearLayout.
      return new HxWtMarginFlashOrderWithdrawalDialogBinding((HXUILinearLayout) rootView, flHolding,
          queryView);
    }
    // id is left at the failed lookup, so getResourceName turns it into the readable resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
