/*
 * Binds the opponent-information dialog layout, finding eight text views under the root and
 * holding them in public final fields. The views cover dealer, trader and transaction codes,
 * transaction type and its name, and delete and negative actions. inflate creates the tree and
 * hands it to bind, which either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id missing from the tree. The lookup chain stops at that
 * id, so ids listed after it are not checked in the same call.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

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

public final class ComponentWtBondTradingOpponentInfoDialogBinding implements ViewBinding {
  /**
   * Typed as HXUILinearLayout because bind casts the root to that class; getRoot returns it with
   * the same type.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvDealerCode;

  @NonNull
  public final HXUITextView tvDelete;

  @NonNull
  public final HXUITextView tvNegative;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUITextView tvTraderCode;

  @NonNull
  public final HXUITextView tvTransactionCode;

  @NonNull
  public final HXUITextView tvTransactionType;

  @NonNull
  public final HXUITextView tvTransactionTypeName;

  /**
   * Private and stores all eight views unchanged; bind is its only caller and passes them only
   * after each was found non-null.
   */
  private ComponentWtBondTradingOpponentInfoDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvDealerCode, @NonNull HXUITextView tvDelete,
      @NonNull HXUITextView tvNegative, @NonNull HXUITextView tvTitle,
      @NonNull HXUITextView tvTraderCode, @NonNull HXUITextView tvTransactionCode,
      @NonNull HXUITextView tvTransactionType, @NonNull HXUITextView tvTransactionTypeName) {
    this.rootView = rootView;
    this.tvDealerCode = tvDealerCode;
    this.tvDelete = tvDelete;
    this.tvNegative = tvNegative;
    this.tvTitle = tvTitle;
    this.tvTraderCode = tvTraderCode;
    this.tvTransactionCode = tvTransactionCode;
    this.tvTransactionType = tvTransactionType;
    this.tvTransactionTypeName = tvTransactionTypeName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingOpponentInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingOpponentInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from the parent without adding it; addView below does the attaching.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_opponent_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingOpponentInfoDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Each step writes id before the lookup, so the first null result breaks out with id still
      // set to that step's resource.
      id = R.id.tv_dealer_code;
      HXUITextView tvDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerCode == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      HXUITextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      HXUITextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trader_code;
      HXUITextView tvTraderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderCode == null) {
        break missingId;
      }

      id = R.id.tv_transaction_code;
      HXUITextView tvTransactionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCode == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      HXUITextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_name;
      HXUITextView tvTransactionTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTypeName == null) {
        break missingId;
      }

      // All eight views exist at this point; only the cast of the root can still fail.
      return new ComponentWtBondTradingOpponentInfoDialogBinding((HXUILinearLayout) rootView,
          tvDealerCode, tvDelete, tvNegative, tvTitle, tvTraderCode, tvTransactionCode,
          tvTransactionType, tvTransactionTypeName);
    }
    // A tree lacking tv_delete reaches here with id equal to R.id.tv_delete, so the message ends
    // in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
