/*
 * Binds the item_hk_account_statement layout, whose root is a RelativeLayout, to sixteen child
 * views: the RelativeLayouts col1, col2 and ll_item_title, a divider View, eleven TextViews and
 * the LinearLayout views_container_rl. inflate creates the tree and passes the root to bind. bind
 * looks the views up one at a time in a fixed order and, once all are found, hands them to the
 * private constructor. The first id not found ends the lookups and is reported by name in a
 * NullPointerException, so no partly filled binding is made.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemHkAccountStatementBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout col1;

  @NonNull
  public final RelativeLayout col2;

  /**
   * Plain View, so any view type with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout llItemTitle;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView name4;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Looked up as a LinearLayout; a view of another type under views_container_rl makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout viewsContainerRl;

  private ItemHkAccountStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout col1, @NonNull RelativeLayout col2, @NonNull View divider,
      @NonNull RelativeLayout llItemTitle, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull TextView name3, @NonNull TextView name4, @NonNull TextView tvAmount,
      @NonNull TextView tvBalance, @NonNull TextView tvCode, @NonNull TextView tvDate,
      @NonNull TextView tvMoneyType, @NonNull TextView tvName, @NonNull TextView tvTradeType,
      @NonNull LinearLayout viewsContainerRl) {
    this.rootView = rootView;
    this.col1 = col1;
    this.col2 = col2;
    this.divider = divider;
    this.llItemTitle = llItemTitle;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvCode = tvCode;
    this.tvDate = tvDate;
    this.tvMoneyType = tvMoneyType;
    this.tvName = tvName;
    this.tvTradeType = tvTradeType;
    this.viewsContainerRl = viewsContainerRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHkAccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHkAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the item's own RelativeLayout root,
    // which bind needs; parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.item_hk_account_statement, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHkAccountStatementBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // With sixteen lookups in sequence, the first one to fail decides the message: if col2 and
      // tv_date are both missing, only col2 is reported, because the block is left at that point.
      id = R.id.col1;
      RelativeLayout col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      RelativeLayout col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_item_title;
      RelativeLayout llItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle == null) {
        break missingId;
      }

      id = R.id.name1;
      // Each TextView lookup also checks the type through the generic assignment; a non-TextView
      // under the id throws ClassCastException, not the missing-view error.
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.name4;
      TextView name4 = ViewBindings.findChildViewById(rootView, id);
      if (name4 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money_type;
      TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.views_container_rl;
      LinearLayout viewsContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerRl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen views have been found.
      return new ItemHkAccountStatementBinding((RelativeLayout) rootView, col1, col2, divider,
          llItemTitle, name1, name2, name3, name4, tvAmount, tvBalance, tvCode, tvDate, tvMoneyType,
          tvName, tvTradeType, viewsContainerRl);
    }
    // getResourceName renders the id as package:id/entry, so the message ends with the full name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
