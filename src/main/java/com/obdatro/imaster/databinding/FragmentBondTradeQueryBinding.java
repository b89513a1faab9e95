/*
 * Binds the four required TextViews of the fragment_bond_trade_query layout, under a LinearLayout
 * root, to public final fields. Callers either inflate through this class or hand an existing view
 * to bind. Both paths check that every child exists before an instance is built. The first missing
 * child, in lookup order, is reported by resource name in a NullPointerException.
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

public final class FragmentBondTradeQueryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is fixed by the cast in bind, so a root that is not a
   * LinearLayout fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView queryHistoryDeal;

  @NonNull
  public final TextView queryHistoryEntrust;

  @NonNull
  public final TextView queryTodayEntrust;

  @NonNull
  public final TextView queryTodayTraded;

  /**
   * Only bind calls this, after every lookup has succeeded, so the four text fields are never
   * null.
   */
  private FragmentBondTradeQueryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView queryHistoryDeal, @NonNull TextView queryHistoryEntrust,
      @NonNull TextView queryTodayEntrust, @NonNull TextView queryTodayTraded) {
    this.rootView = rootView;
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
  public static FragmentBondTradeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The layout's root therefore has no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBondTradeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is done separately below, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bond_trade_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBondTradeQueryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // The lookups run in this fixed order, and the first null breaks out of the block. If
    // query_today_entrust and query_today_traded are both missing, id still holds
    // query_today_entrust at the break, so only that ID is named.
    missingId: {
      id = R.id.query_history_deal;
      TextView queryHistoryDeal = ViewBindings.findChildViewById(rootView, R.id.query_history_deal);
      if (queryHistoryDeal == null) {
        break missingId;
      }
      id = R.id.query_history_entrust;
      TextView queryHistoryEntrust = ViewBindings.findChildViewById(rootView, R.id.query_history_entrust);
      if (queryHistoryEntrust == null) {
        break missingId;
      }
      id = R.id.query_today_entrust;
      TextView queryTodayEntrust = ViewBindings.findChildViewById(rootView, R.id.query_today_entrust);
      if (queryTodayEntrust == null) {
        break missingId;
      }
      id = R.id.query_today_traded;
      TextView queryTodayTraded = ViewBindings.findChildViewById(rootView, R.id.query_today_traded);
      if (queryTodayTraded == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast is the one point where the root's
      // own type is checked.
      return new FragmentBondTradeQueryBinding((LinearLayout) rootView, queryHistoryDeal,
          queryHistoryEntrust, queryTodayEntrust, queryTodayTraded);
    }
    // id is always the ID of the failed lookup here, because every break happens right after id is
    // set for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
