/*
 * Gives typed access to the two views of the popup_select_holding_fund layout: a plain View and a
 * ListView. inflate builds the tree, and bind checks both children before it builds the binding,
 * throwing if either is absent. Both references are final, so a binding stays tied to one tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class PopupSelectHoldingFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View listFundBlackView;

  @NonNull
  public final ListView listViewFundHoldings;

  private PopupSelectHoldingFundBinding(@NonNull LinearLayout rootView,
      @NonNull View listFundBlackView, @NonNull ListView listViewFundHoldings) {
    this.rootView = rootView;
    this.listFundBlackView = listFundBlackView;
    this.listViewFundHoldings = listViewFundHoldings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectHoldingFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectHoldingFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the layout's own root rather than parent; that root
    // is what bind expects.
    View root = inflater.inflate(R.layout.popup_select_holding_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectHoldingFundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_fund_black_view;
      View listFundBlackView = ViewBindings.findChildViewById(rootView, id);
      if (listFundBlackView == null) {
        break missingId;
      }

      id = R.id.list_view_fund_holdings;
      // The lookup is generic, so a view under this ID that is not a ListView fails with a
      // ClassCastException on this assignment, not with the missing-view error.
      ListView listViewFundHoldings = ViewBindings.findChildViewById(rootView, id);
      if (listViewFundHoldings == null) {
        break missingId;
      }

      return new PopupSelectHoldingFundBinding((LinearLayout) rootView, listFundBlackView,
          listViewFundHoldings);
    }
    // If list_fund_black_view is absent, the list lookup never runs and only the first ID is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
