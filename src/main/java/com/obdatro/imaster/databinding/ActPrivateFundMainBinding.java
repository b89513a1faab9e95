/*
 * Gives typed access to the eight child views of the act_private_fund_main layout: a FrameLayout,
 * a RecyclerView, a title bar and five text views. Both inflate overloads end in bind. bind finds
 * each child by ID in a fixed order and builds the binding only when every one is found; otherwise
 * it throws, naming the first absent ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPrivateFundMainBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast to LinearLayout, which throws ClassCastException for a
   * root of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutNoHoldings;

  @NonNull
  public final RecyclerView listFundHoldings;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvFundBuy;

  @NonNull
  public final TextView tvFundFind;

  @NonNull
  public final TextView tvFundSell;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalHoldings;

  /**
   * The five TextView parameters share one type, so bind must pass them in this order. Otherwise
   * fields would point at the wrong text views without any compile error.
   */
  private ActPrivateFundMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutNoHoldings, @NonNull RecyclerView listFundHoldings,
      @NonNull BaseTitle title, @NonNull TextView tvFundBuy, @NonNull TextView tvFundFind,
      @NonNull TextView tvFundSell, @NonNull TextView tvTotalEarnings,
      @NonNull TextView tvTotalHoldings) {
    this.rootView = rootView;
    this.layoutNoHoldings = layoutNoHoldings;
    this.listFundHoldings = listFundHoldings;
    this.title = title;
    this.tvFundBuy = tvFundBuy;
    this.tvFundFind = tvFundFind;
    this.tvFundSell = tvFundSell;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalHoldings = tvTotalHoldings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivateFundMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivateFundMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is done by addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_private_fund_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPrivateFundMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break jumps straight to the throw with id left at the failed lookup, so only the first
    // absent view is named. For example, without both layout_no_holdings and tv_total_holdings,
    // the message names layout_no_holdings.
    missingId: {
      id = R.id.layout_no_holdings;
      FrameLayout layoutNoHoldings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHoldings == null) {
        break missingId;
      }

      id = R.id.list_fund_holdings;
      // findChildViewById looks only below the root and returns null for an ID no view carries. A
      // view with this ID that is not a RecyclerView causes ClassCastException here instead.
      RecyclerView listFundHoldings = ViewBindings.findChildViewById(rootView, id);
      if (listFundHoldings == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fund_buy;
      TextView tvFundBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFundBuy == null) {
        break missingId;
      }

      id = R.id.tv_fund_find;
      TextView tvFundFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFundFind == null) {
        break missingId;
      }

      id = R.id.tv_fund_sell;
      TextView tvFundSell = ViewBindings.findChildViewById(rootView, id);
      if (tvFundSell == null) {
        break missingId;
      }

      id = R.id.tv_total_earnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tv_total_holdings;
      TextView tvTotalHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHoldings == null) {
        break missingId;
      }

      return new ActPrivateFundMainBinding((LinearLayout) rootView, layoutNoHoldings,
          listFundHoldings, title, tvFundBuy, tvFundFind, tvFundSell, tvTotalEarnings,
          tvTotalHoldings);
    }
    // The resource name, of the form package:id/entry, makes the failed ID readable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
