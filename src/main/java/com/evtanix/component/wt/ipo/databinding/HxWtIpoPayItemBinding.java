/*
 * Wraps the layout for one pay row, rooted in an HXUILinearLayout, and holds one image view and
 * five text views for it. The inflate overloads build the view tree and hand it to bind, which
 * looks up each child by id in a fixed order. bind returns a binding only when every lookup
 * succeeds, and otherwise throws with the name of the first missing id.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPayItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Unlike its sibling fields, this one is typed as ImageView, so text setters cannot be called on
   * it.
   */
  @NonNull
  public final ImageView tvMove;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvZqMoney;

  @NonNull
  public final HXUITextView tvZqNum;

  @NonNull
  public final HXUITextView tvZqPrice;

  private HxWtIpoPayItemBinding(@NonNull HXUILinearLayout rootView, @NonNull ImageView tvMove,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName,
      @NonNull HXUITextView tvZqMoney, @NonNull HXUITextView tvZqNum,
      @NonNull HXUITextView tvZqPrice) {
    this.rootView = rootView;
    this.tvMove = tvMove;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvZqMoney = tvZqMoney;
    this.tvZqNum = tvZqNum;
    this.tvZqPrice = tvZqPrice;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the false flag makes inflate
    // return the row view itself, which bind needs.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_item, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookups run top to bottom, so when several ids are absent the error reports only the
      // first one reached, here tv_move.
      id = R.id.tv_move;
      ImageView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_zq_money;
      HXUITextView tvZqMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvZqMoney == null) {
        break missingId;
      }

      id = R.id.tv_zq_num;
      HXUITextView tvZqNum = ViewBindings.findChildViewById(rootView, id);
      if (tvZqNum == null) {
        break missingId;
      }

      id = R.id.tv_zq_price;
      HXUITextView tvZqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvZqPrice == null) {
        break missingId;
      }

      // The root cast is done only after all children are found, so a root of the wrong type fails
      // with ClassCastException rather than the missing-view message.
      return new HxWtIpoPayItemBinding((HXUILinearLayout) rootView, tvMove, tvStockCode, tvStockName,
          tvZqMoney, tvZqNum, tvZqPrice);
    }
    // The id still holds the value of the lookup that failed, and it is resolved to a resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
