/*
 * Binds a list-item layout with a RelativeLayout root and 12 required child views, two of them app
 * widget types, holding one typed reference to each. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up every view in a fixed order and builds the binding only
 * when all are present; otherwise it throws, naming the first missing ID. The fields are final,
 * and getRoot returns the root.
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
import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;

public final class ItemTradeBalanceAccountBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout col1;

  @NonNull
  public final TextView feeGhf;

  @NonNull
  public final TextView feeSxf;

  @NonNull
  public final TextView feeYhs;

  @NonNull
  public final TextView funEffect;

  /**
   * The lookup result is cast to the declared type when it is assigned, so a view with this ID of
   * another class fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final InterceptScrollContainer scroollContainter;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout viewsContainerRl;

  /**
   * Private, so instances exist only through bind, with every view already checked.
   */
  private ItemTradeBalanceAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout col1, @NonNull TextView feeGhf, @NonNull TextView feeSxf,
      @NonNull TextView feeYhs, @NonNull TextView funEffect,
      @NonNull HorScrollViewInListView horizontalScrollView1, @NonNull TextView name,
      @NonNull TextView num, @NonNull TextView price,
      @NonNull InterceptScrollContainer scroollContainter, @NonNull TextView time,
      @NonNull RelativeLayout viewsContainerRl) {
    this.rootView = rootView;
    this.col1 = col1;
    this.feeGhf = feeGhf;
    this.feeSxf = feeSxf;
    this.feeYhs = feeYhs;
    this.funEffect = funEffect;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.name = name;
    this.num = num;
    this.price = price;
    this.scroollContainter = scroollContainter;
    this.time = time;
    this.viewsContainerRl = viewsContainerRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeBalanceAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeBalanceAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is never done by the inflater
    // here.
    View root = inflater.inflate(R.layout.item_trade_balance_account, parent, false);
    if (attachToParent) {
      // attachToParent as true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 12 lookups in order and stops at the first miss, so only one missing ID is ever reported.
   */
  @NonNull
  public static ItemTradeBalanceAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.col1;
      LinearLayout col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.fee_ghf;
      TextView feeGhf = ViewBindings.findChildViewById(rootView, id);
      if (feeGhf == null) {
        break missingId;
      }

      id = R.id.fee_sxf;
      TextView feeSxf = ViewBindings.findChildViewById(rootView, id);
      if (feeSxf == null) {
        break missingId;
      }

      id = R.id.fee_yhs;
      TextView feeYhs = ViewBindings.findChildViewById(rootView, id);
      if (feeYhs == null) {
        break missingId;
      }

      id = R.id.fun_effect;
      TextView funEffect = ViewBindings.findChildViewById(rootView, id);
      if (funEffect == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorScrollViewInListView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // scroollContainter is the ID name as declared, and the field keeps that spelling.
      id = R.id.scroollContainter;
      InterceptScrollContainer scroollContainter = ViewBindings.findChildViewById(rootView, id);
      if (scroollContainter == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 12 views were found.
      id = R.id.views_container_rl;
      RelativeLayout viewsContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerRl == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a different root type throws here even though every child
      // was found.
      return new ItemTradeBalanceAccountBinding((RelativeLayout) rootView, col1, feeGhf, feeSxf,
          feeYhs, funEffect, horizontalScrollView1, name, num, price, scroollContainter, time,
          viewsContainerRl);
    }
    // id still names the failed lookup, turned into a package:type/entry string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
