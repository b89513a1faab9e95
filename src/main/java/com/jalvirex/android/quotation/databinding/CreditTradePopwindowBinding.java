/*
 * Binds the credit-trade popup layout: a RelativeLayout root, a LinearLayout and three TextViews,
 * all reachable as final fields. inflate builds the tree from R.layout.credit_trade_popwindow and
 * hands it to bind. bind finds pop_layout, tv_cancel, tv_credit_trade and tv_normal_trade in that
 * order and constructs the binding only when all four exist. The main field aliases the root, and
 * a failed lookup ends binding with a NullPointerException naming the missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class CreditTradePopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, taken from the cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreditTrade;

  @NonNull
  public final TextView tvNormalTrade;

  /**
   * Private; bind is the only caller and passes the root for both rootView and main.
   */
  private CreditTradePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvCreditTrade, @NonNull TextView tvNormalTrade) {
    this.rootView = rootView;
    this.main = main;
    this.popLayout = popLayout;
    this.tvCancel = tvCancel;
    this.tvCreditTrade = tvCreditTrade;
    this.tvNormalTrade = tvNormalTrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditTradePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is passed to the inflater so attaching happens only here; with attachToParent true, a
   * null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CreditTradePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_trade_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditTradePopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is searched.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      // From here on, each null result breaks to the throw with id still set to the failing
      // lookup.
      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_credit_trade;
      TextView tvCreditTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTrade == null) {
        break missingId;
      }

      id = R.id.tv_normal_trade;
      TextView tvNormalTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTrade == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded.
      return new CreditTradePopwindowBinding((RelativeLayout) rootView, mainRoot, popLayout,
          tvCancel, tvCreditTrade, tvNormalTrade);
    }
    // For example, if only tv_normal_trade is absent, the first three lookups pass and the message
    // names R.id.tv_normal_trade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
