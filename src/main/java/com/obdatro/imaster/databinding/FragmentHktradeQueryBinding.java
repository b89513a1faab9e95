/*
 * Binds the fragment_hktrade_query layout, a LinearLayout root holding five TextViews, to final
 * fields. The single-argument inflate defers to the three-argument one, which inflates without
 * attaching, attaches on request and then calls bind. bind looks up the five ids in a fixed order
 * and throws a NullPointerException naming the first missing one. A returned instance therefore
 * never has a null field.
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

public final class FragmentHktradeQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryAccountStatement;

  @NonNull
  public final TextView queryHistoryDeal;

  @NonNull
  public final TextView queryHistoryEntrust;

  @NonNull
  public final TextView queryTodayEntrust;

  @NonNull
  public final TextView queryTodayTraded;

  private FragmentHktradeQueryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView queryAccountStatement, @NonNull TextView queryHistoryDeal,
      @NonNull TextView queryHistoryEntrust, @NonNull TextView queryTodayEntrust,
      @NonNull TextView queryTodayTraded) {
    this.rootView = rootView;
    this.queryAccountStatement = queryAccountStatement;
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
  public static FragmentHktradeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHktradeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater. A true value with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_hktrade_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHktradeQueryBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // The checks run in this order: query_account_statement, query_history_deal,
    // query_history_entrust, query_today_entrust, query_today_traded. The message names the
    // earliest of these that is absent.
    missingId: {
      id = R.id.query_account_statement;
      TextView queryAccountStatement = ViewBindings.findChildViewById(rootView, id);
      if (queryAccountStatement == null) {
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

      // This is reached only when all five lookups returned views. The root cast needs rootView to
      // be a LinearLayout.
      return new FragmentHktradeQueryBinding((LinearLayout) rootView, queryAccountStatement,
          queryHistoryDeal, queryHistoryEntrust, queryTodayEntrust, queryTodayTraded);
    }
    // id is whichever id the last lookup used, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
