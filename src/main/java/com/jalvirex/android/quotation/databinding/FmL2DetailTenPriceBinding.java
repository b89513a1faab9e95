/*
 * Wraps the fm_l2_detail_ten_price layout in a holder that exposes two ListViews, listBuys and
 * listSells, under a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * list_buys and then list_sells, throwing with the name of the first one missing, so a returned
 * holder has both lists.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmL2DetailTenPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listBuys;

  @NonNull
  public final ListView listSells;

  /**
   * Private, so only bind builds instances, after both lists are found.
   */
  private FmL2DetailTenPriceBinding(@NonNull LinearLayout rootView, @NonNull ListView listBuys,
      @NonNull ListView listSells) {
    this.rootView = rootView;
    this.listBuys = listBuys;
    this.listSells = listSells;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2DetailTenPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailTenPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is a separate manual step. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fm_l2_detail_ten_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailTenPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // When both lists are missing, id is R.id.list_buys at the break, so the message names
    // list_buys and never mentions list_sells.
    missingId: {
      id = R.id.list_buys;
      ListView listBuys = ViewBindings.findChildViewById(rootView, id);
      if (listBuys == null) {
        break missingId;
      }

      id = R.id.list_sells;
      ListView listSells = ViewBindings.findChildViewById(rootView, id);
      if (listSells == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new FmL2DetailTenPriceBinding((LinearLayout) rootView, listBuys, listSells);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
