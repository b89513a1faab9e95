/*
 * Binds the fund trade-query layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up six TextViews by id under that root and stores them with the root in an
 * immutable instance. Lookups run in a fixed order, and the first that comes back null ends the
 * search and raises a NullPointerException naming that id. So a caller gets either every field
 * non-null or no binding at all. The root must be a LinearLayout, because bind casts it before
 * calling the private constructor.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Holds the layout's root and its six text views; every field is final and set once by the private
 * constructor, so instances come only from bind.
 */
public final class FragmentTradeQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryBalanceAccount;

  @NonNull
  public final TextView queryFundsFlow;

  @NonNull
  public final TextView queryHistoryDeal;

  @NonNull
  public final TextView queryHistoryEntrust;

  @NonNull
  public final TextView queryTodayEntrust;

  @NonNull
  public final TextView queryTodayTraded;

  private FragmentTradeQueryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView queryBalanceAccount, @NonNull TextView queryFundsFlow,
      @NonNull TextView queryHistoryDeal, @NonNull TextView queryHistoryEntrust,
      @NonNull TextView queryTodayEntrust, @NonNull TextView queryTodayTraded) {
    this.rootView = rootView;
    this.queryBalanceAccount = queryBalanceAccount;
    this.queryFundsFlow = queryFundsFlow;
    this.queryHistoryDeal = queryHistoryDeal;
    this.queryHistoryEntrust = queryHistoryEntrust;
    this.queryTodayEntrust = queryTodayEntrust;
    this.queryTodayTraded = queryTodayTraded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because LayoutInflater would otherwise return parent instead of
    // the inflated root, and bind needs the root; parent still supplies layout params, and the
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeQueryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.query_balance_account;
      TextView queryBalanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (queryBalanceAccount == null) {
        break missingId;
      }

      id = R.id.query_funds_flow;
      TextView queryFundsFlow = ViewBindings.findChildViewById(rootView, id);
      if (queryFundsFlow == null) {
        break missingId;
      }

      id = R.id.query_history_deal;
      TextView queryHistoryDeal = ViewBindings.findChildViewById(rootView, id);
      if (queryHistoryDeal == null) {
        break missingId;
      }

      id = R.id.query_history_entrust;
      TextView queryHistoryEntrust = ViewBindings.findChildViewById(rootView, id);
      if (queryHistoryEntrust == null) {
        break missingId;
      }

      id = R.id.query_today_entrust;
      TextView queryTodayEntrust = ViewBindings.findChildViewById(rootView, id);
      if (queryTodayEntrust == null) {
        break missingId;
      }

      id = R.id.query_today_traded;
      TextView queryTodayTraded = ViewBindings.findChildViewById(rootView, id);
      if (queryTodayTraded == null) {
        break missingId;
      }

      return new FragmentTradeQueryBinding((LinearLayout) rootView, queryBalanceAccount,
          queryFundsFlow, queryHistoryDeal, queryHistoryEntrust, queryTodayEntrust,
          queryTodayTraded);
    }
    // Reached only through a break, with id holding the lookup that failed; a missing
    // query_funds_flow, for example, gives a message ending in a name of the form
    // package:id/query_funds_flow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
