/*
 * Binds the hx_hangqing_hushen_disclosure_item layout, whose root is an HXUILinearLayout. The
 * layout has five required text children: a stock name, a price change, a fund-flow label, a
 * fund-flow transaction and a fund-flow unit. The price change and transaction are
 * HXUIDigitalTextView; the other three are HXUITextView. inflate creates the tree and bind
 * collects the children by id. bind throws a NullPointerException naming the first child it cannot
 * find, so a returned binding never holds null fields.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDisclosureItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView disclosureFundFlowLabel;

  @NonNull
  public final HXUIDigitalTextView disclosureFundFlowTransaction;

  @NonNull
  public final HXUITextView disclosureFundFlowUnit;

  @NonNull
  public final HXUIDigitalTextView disclosurePriceChange;

  @NonNull
  public final HXUITextView disclosureStockName;

  private HxHangqingHushenDisclosureItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView disclosureFundFlowLabel,
      @NonNull HXUIDigitalTextView disclosureFundFlowTransaction,
      @NonNull HXUITextView disclosureFundFlowUnit,
      @NonNull HXUIDigitalTextView disclosurePriceChange,
      @NonNull HXUITextView disclosureStockName) {
    this.rootView = rootView;
    this.disclosureFundFlowLabel = disclosureFundFlowLabel;
    this.disclosureFundFlowTransaction = disclosureFundFlowTransaction;
    this.disclosureFundFlowUnit = disclosureFundFlowUnit;
    this.disclosurePriceChange = disclosurePriceChange;
    this.disclosureStockName = disclosureStockName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenDisclosureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDisclosureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the parent is passed but attaching is off, the root receives layout params fitting that
    // parent and is itself returned. A container that attaches its children on its own needs
    // exactly this.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_disclosure_item, parent, false);
    // When attaching is requested, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDisclosureItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order. The first absent child ends the block with id set to
    // its id; later children are not searched.
    missingId: {
      id = R.id.disclosure_fund_flow_label;
      HXUITextView disclosureFundFlowLabel = rootView.findViewById(id);
      if (disclosureFundFlowLabel == null) {
        break missingId;
      }

      id = R.id.disclosure_fund_flow_transaction;
      // The field type must match the view's real class in the layout. A plain text view with this
      // id would fail with a ClassCastException when assigned here.
      HXUIDigitalTextView disclosureFundFlowTransaction = rootView.findViewById(id);
      if (disclosureFundFlowTransaction == null) {
        break missingId;
      }

      id = R.id.disclosure_fund_flow_unit;
      HXUITextView disclosureFundFlowUnit = rootView.findViewById(id);
      if (disclosureFundFlowUnit == null) {
        break missingId;
      }

      id = R.id.disclosure_price_change;
      HXUIDigitalTextView disclosurePriceChange = rootView.findViewById(id);
      if (disclosurePriceChange == null) {
        break missingId;
      }

      id = R.id.disclosure_stock_name;
      HXUITextView disclosureStockName = rootView.findViewById(id);
      if (disclosureStockName == null) {
        break missingId;
      }

      // The cast requires the item's root to be an HXUILinearLayout; any other root type throws a
      // ClassCastException.
      return new HxHangqingHushenDisclosureItemBinding((HXUILinearLayout) rootView,
          disclosureFundFlowLabel, disclosureFundFlowTransaction, disclosureFundFlowUnit,
          disclosurePriceChange, disclosureStockName);
    }
    // If only disclosure_stock_name is missing, the first four checks pass, id ends at
    // R.id.disclosure_stock_name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
