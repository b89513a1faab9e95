/*
 * Gives typed access to the fragment_bond_trade_home layout, a LinearLayout tree containing a
 * FrameLayout, a BaseTitle and four TextViews that are found by id. inflate builds the tree and
 * always ends in bind. bind looks up the six views in order and throws a NullPointerException with
 * the resource name of the first one missing. Otherwise it returns an object that cannot be
 * changed and whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentBondTradeHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as FrameLayout, so the view under fm_top_container must be a FrameLayout
   * or a subclass of it. Any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout fmTopContainer;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tradeBuy;

  @NonNull
  public final TextView tradeCancel;

  @NonNull
  public final TextView tradeHolding;

  @NonNull
  public final TextView tradeSell;

  /**
   * Private and called only from bind, which has already checked every argument for null.
   */
  private FragmentBondTradeHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmTopContainer, @NonNull BaseTitle title,
      @NonNull TextView tradeBuy, @NonNull TextView tradeCancel, @NonNull TextView tradeHolding,
      @NonNull TextView tradeSell) {
    this.rootView = rootView;
    this.fmTopContainer = fmTopContainer;
    this.title = title;
    this.tradeBuy = tradeBuy;
    this.tradeCancel = tradeCancel;
    this.tradeHolding = tradeHolding;
    this.tradeSell = tradeSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBondTradeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a layout that lacks a required id fails here with the
   * missing-view NullPointerException rather than later, when a field is used.
   */
  @NonNull
  public static FragmentBondTradeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bond_trade_home, parent, false);
    // parent must be non-null here. The root was inflated without being attached, so the layout
    // root, not parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBondTradeHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // fm_top_container is checked first, so when it and trade_sell are both absent, only
      // fm_top_container appears in the message.
      id = R.id.fm_top_container;
      FrameLayout fmTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmTopContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_buy;
      TextView tradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tradeBuy == null) {
        break missingId;
      }

      id = R.id.trade_cancel;
      TextView tradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancel == null) {
        break missingId;
      }

      id = R.id.trade_holding;
      TextView tradeHolding = ViewBindings.findChildViewById(rootView, id);
      if (tradeHolding == null) {
        break missingId;
      }

      id = R.id.trade_sell;
      TextView tradeSell = ViewBindings.findChildViewById(rootView, id);
      if (tradeSell == null) {
        break missingId;
      }

      return new FragmentBondTradeHomeBinding((LinearLayout) rootView, fmTopContainer, title, tradeBuy,
          tradeCancel, tradeHolding, tradeSell);
    }
    // id holds the failed lookup's id here, because each check breaks right after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
