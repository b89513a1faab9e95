/*
 * Inflates or wraps the holding-row layout and gives typed, non-null access to its relative-layout
 * root, four linear-layout containers and three text views. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and calls the private constructor only when every
 * lookup succeeds. If a lookup fails, bind throws instead, naming the first absent id. An instance
 * holds only final view references.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewGrpcHoldingRowBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type from View
   * to the concrete relative layout.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUILinearLayout llAction;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final HXUITextView tvBuy;

  @NonNull
  public final HXUITextView tvQuotation;

  @NonNull
  public final HXUITextView tvSell;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field stays
   * non-null for the life of the instance.
   */
  private HxBaseViewGrpcHoldingRowBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer,
      @NonNull HXUILinearLayout llFixColumnContainer, @NonNull HXUITextView tvBuy,
      @NonNull HXUITextView tvQuotation, @NonNull HXUITextView tvSell) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvBuy = tvBuy;
    this.tvQuotation = tvQuotation;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params for the
    // root without adding it, so attaching happens only through the explicit addView below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_base_view_grpc_holding_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed: with
    // ll_action found and ll_column absent, the error names ll_column and the five later ids are
    // never looked up.
    missingId: {
      id = R.id.ll_action;
      HXUILinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      HXUITextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_quotation;
      HXUITextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      HXUITextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be an HXUIRelativeLayout; another root type
      // fails here with a ClassCastException rather than the missing-id error.
      return new HxBaseViewGrpcHoldingRowBinding((HXUIRelativeLayout) rootView, llAction, llColumn,
          llColumnContainer, llFixColumnContainer, tvBuy, tvQuotation, tvSell);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
