/*
 * Binds the transaction head layout to typed view references. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind, which finds five text views by id and
 * stores them, with the root, in final fields. bind also works alone on a tree inflated elsewhere.
 * Callers then read the public fields, and getRoot gives the root to attach or display.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionComponentTransactionHeadBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvChangeAmount;

  @NonNull
  public final HXUITextView tvChangePercent;

  @NonNull
  public final HXUITextView tvLayer;

  @NonNull
  public final HXUITextView tvPrice;

  @NonNull
  public final HXUITextView tvPriceTitle;

  private HxWtTransactionComponentTransactionHeadBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvChangeAmount, @NonNull HXUITextView tvChangePercent,
      @NonNull HXUITextView tvLayer, @NonNull HXUITextView tvPrice,
      @NonNull HXUITextView tvPriceTitle) {
    this.rootView = rootView;
    this.tvChangeAmount = tvChangeAmount;
    this.tvChangePercent = tvChangePercent;
    this.tvLayer = tvLayer;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionComponentTransactionHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentTransactionHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // while still returning the layout's own root, not the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_transaction_head, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionComponentTransactionHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first view in this order that
    // was not found; for example, it holds tv_layer when both change views exist but tv_layer does
    // not.
    missingId: {
      id = R.id.tv_change_amount;
      HXUITextView tvChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmount == null) {
        break missingId;
      }

      id = R.id.tv_change_percent;
      HXUITextView tvChangePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePercent == null) {
        break missingId;
      }

      id = R.id.tv_layer;
      HXUITextView tvLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvLayer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      HXUITextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      HXUITextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      return new HxWtTransactionComponentTransactionHeadBinding((HXUIConstraintLayout) rootView,
          tvChangeAmount, tvChangePercent, tvLayer, tvPrice, tvPriceTitle);
    }
    // Converts that id to its package-qualified resource name, so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
