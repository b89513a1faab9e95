/*
 * Binds the hx_wt_ipo_purchase_function layout, whose root is a PurchaseFunctionView, to six
 * HXUILinearLayout children: preFreeze, purchaseBse, purchaseQuery, purchaseRemind, remindAlarm
 * and toBePaid. Both inflate overloads end in bind. Bind checks the ids in a fixed sequence and
 * builds the binding only when all six are found. The first id that is not found stops the
 * sequence, and its resource name goes into a NullPointerException, so no field of a returned
 * binding is ever null.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.purchase.view.function.PurchaseFunctionView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseFunctionBinding implements ViewBinding {
  @NonNull
  private final PurchaseFunctionView rootView;

  @NonNull
  public final HXUILinearLayout preFreeze;

  @NonNull
  public final HXUILinearLayout purchaseBse;

  @NonNull
  public final HXUILinearLayout purchaseQuery;

  @NonNull
  public final HXUILinearLayout purchaseRemind;

  @NonNull
  public final HXUILinearLayout remindAlarm;

  @NonNull
  public final HXUILinearLayout toBePaid;

  private HxWtIpoPurchaseFunctionBinding(@NonNull PurchaseFunctionView rootView,
      @NonNull HXUILinearLayout preFreeze, @NonNull HXUILinearLayout purchaseBse,
      @NonNull HXUILinearLayout purchaseQuery, @NonNull HXUILinearLayout purchaseRemind,
      @NonNull HXUILinearLayout remindAlarm, @NonNull HXUILinearLayout toBePaid) {
    this.rootView = rootView;
    this.preFreeze = preFreeze;
    this.purchaseBse = purchaseBse;
    this.purchaseQuery = purchaseQuery;
    this.purchaseRemind = purchaseRemind;
    this.remindAlarm = remindAlarm;
    this.toBePaid = toBePaid;
  }

  @Override
  @NonNull
  public PurchaseFunctionView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookups run in the order of the constructor arguments. For example, if both
      // purchase_query and to_be_paid are absent, the break comes at purchase_query, so only that
      // name is reported.
      id = R.id.pre_freeze;
      HXUILinearLayout preFreeze = ViewBindings.findChildViewById(rootView, id);
      if (preFreeze == null) {
        break missingId;
      }

      id = R.id.purchase_bse;
      HXUILinearLayout purchaseBse = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBse == null) {
        break missingId;
      }

      id = R.id.purchase_query;
      HXUILinearLayout purchaseQuery = ViewBindings.findChildViewById(rootView, id);
      if (purchaseQuery == null) {
        break missingId;
      }

      id = R.id.purchase_remind;
      HXUILinearLayout purchaseRemind = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRemind == null) {
        break missingId;
      }

      id = R.id.remind_alarm;
      HXUILinearLayout remindAlarm = ViewBindings.findChildViewById(rootView, id);
      if (remindAlarm == null) {
        break missingId;
      }

      id = R.id.to_be_paid;
      HXUILinearLayout toBePaid = ViewBindings.findChildViewById(rootView, id);
      if (toBePaid == null) {
        break missingId;
      }

      // The root is cast to PurchaseFunctionView only after every child is found, so a layout with
      // a different root type passes all six lookups and then throws ClassCastException here.
      return new HxWtIpoPurchaseFunctionBinding((PurchaseFunctionView) rootView, preFreeze,
          purchaseBse, purchaseQuery, purchaseRemind, remindAlarm, toBePaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
