/*
 * Wraps the fragment_bjtrade_home layout, a LinearLayout tree, in an object with six typed view
 * fields. inflate builds the tree and hands its root to bind. bind resolves list_view_layout,
 * title and the four trade_ views in that order and throws a NullPointerException naming the first
 * id that is absent, so a returned object has every field set.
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
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.ListContainerLayout;

/**
 * The object cannot be changed once built, and the private constructor leaves bind as the only way
 * to get one.
 */
public final class FragmentBjtradeHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as ListContainerLayout, so the view under list_view_layout must be of that
   * class or bind fails on the cast.
   */
  @NonNull
  public final ListContainerLayout listViewLayout;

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

  private FragmentBjtradeHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout listViewLayout, @NonNull BaseTitle title,
      @NonNull TextView tradeBuy, @NonNull TextView tradeCancel, @NonNull TextView tradeHolding,
      @NonNull TextView tradeSell) {
    this.rootView = rootView;
    this.listViewLayout = listViewLayout;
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
  public static FragmentBjtradeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is inflated against parent only to get
   * LayoutParams and is then appended with addView.
   */
  @NonNull
  public static FragmentBjtradeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bjtrade_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBjtradeHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if trade_cancel is missing, tradeBuy and the earlier views are found, id is
    // left as R.id.trade_cancel, and trade_holding and trade_sell are never looked up.
    missingId: {
      id = R.id.list_view_layout;
      ListContainerLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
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

      // The cast assumes rootView is a LinearLayout. Any other root throws ClassCastException
      // here, even when every child was found.
      return new FragmentBjtradeHomeBinding((LinearLayout) rootView, listViewLayout, title, tradeBuy,
          tradeCancel, tradeHolding, tradeSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
