/*
 * Wraps the item_bond_trading_opponent_info_add_dialog layout, whose LinearLayout root holds a
 * check box and a title text. Either inflate overload builds the tree and passes it to bind. bind
 * looks up both children and returns a holder whose final fields stay fixed for its life, or
 * throws an exception that names the first child it could not find.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemBondTradingOpponentInfoAddDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUICheckBox cbSelect;

  @NonNull
  public final HXUITextView tvTitle;

  private ItemBondTradingOpponentInfoAddDialogBinding(@NonNull LinearLayout rootView,
      @NonNull HXUICheckBox cbSelect, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradingOpponentInfoAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradingOpponentInfoAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bond_trading_opponent_info_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradingOpponentInfoAddDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Children are checked in this order, cb_select then tv_title, so if both are missing the
      // exception names cb_select.
      id = R.id.cb_select;
      HXUICheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBondTradingOpponentInfoAddDialogBinding((LinearLayout) rootView, cbSelect,
          tvTitle);
    }
    // id still holds the id that failed, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
