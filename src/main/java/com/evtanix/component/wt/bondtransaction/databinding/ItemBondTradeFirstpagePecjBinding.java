/*
 * Wraps an inflated item layout that holds a title text view and five linear layouts, and exposes
 * each as a final field fixed at construction. inflate creates the view tree and passes its root
 * to bind. bind looks up the six children in a fixed order, and only when all are present does it
 * cast the root and call the private constructor. A missing child stops the lookups and throws, so
 * a partly filled binding is never returned.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemBondTradeFirstpagePecjBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUILinearLayout llBuy;

  @NonNull
  public final HXUILinearLayout llCancel;

  @NonNull
  public final HXUILinearLayout llPosition;

  @NonNull
  public final HXUILinearLayout llQuery;

  @NonNull
  public final HXUILinearLayout llSale;

  @NonNull
  public final HXUITextView tvTitle;

  private ItemBondTradeFirstpagePecjBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUILinearLayout llBuy, @NonNull HXUILinearLayout llCancel,
      @NonNull HXUILinearLayout llPosition, @NonNull HXUILinearLayout llQuery,
      @NonNull HXUILinearLayout llSale, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.llBuy = llBuy;
    this.llCancel = llCancel;
    this.llPosition = llPosition;
    this.llQuery = llQuery;
    this.llSale = llSale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradeFirstpagePecjBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the returned root sits in no container and
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradeFirstpagePecjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    // When attachToParent is false, a null parent only means no container supplies layout params.
    View root = inflater.inflate(R.layout.item_bond_trade_firstpage_pecj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradeFirstpagePecjBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run ll_buy, ll_cancel, ll_position, ll_query, ll_sale, then tv_title. If ll_cancel
      // and tv_title were both absent, the block would break at ll_cancel and report that ID.
      id = R.id.ll_buy;
      HXUILinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      HXUILinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_position;
      HXUILinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_query;
      HXUILinearLayout llQuery = ViewBindings.findChildViewById(rootView, id);
      if (llQuery == null) {
        break missingId;
      }

      id = R.id.ll_sale;
      HXUILinearLayout llSale = ViewBindings.findChildViewById(rootView, id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBondTradeFirstpagePecjBinding((HXUIConstraintLayout) rootView, llBuy, llCancel,
          llPosition, llQuery, llSale, tvTitle);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into the
    // package:type/entry form shown in the message, for example ending in id/ll_query.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
