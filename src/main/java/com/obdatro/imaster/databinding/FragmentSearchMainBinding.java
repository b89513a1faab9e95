/*
 * Binds the fragment_search_main layout, a title bar plus nine TextViews, to typed public fields.
 * inflate builds the tree from the layout resource and passes the root to bind; bind can also be
 * called on an existing tree. bind looks up the ten children by id in declaration order and
 * creates the binding only after every one is found. Otherwise it throws, naming the first id that
 * was missing. Unlike the list bindings, this one holds no RecyclerView, date selector or no-data
 * view.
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

/**
 * Each field maps to one view id in the layout. Adding a view there needs a new field, a
 * constructor parameter, a lookup in bind and an argument in the constructor call, all kept in the
 * same order.
 */
public final class FragmentSearchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvConcentration;

  @NonNull
  public final TextView tvSearchCollateralUnderlying;

  @NonNull
  public final TextView tvSearchDeliveryOrder;

  @NonNull
  public final TextView tvSearchEntrustRecords;

  @NonNull
  public final TextView tvSearchFundRecords;

  @NonNull
  public final TextView tvSearchNoRepayContract;

  @NonNull
  public final TextView tvSearchRepayContract;

  @NonNull
  public final TextView tvSearchTradeRecords;

  @NonNull
  public final TextView tvSearchUnderlyingSecurity;

  /**
   * Parameters are positional and nine of them are TextViews, so swapping two in the call inside
   * bind would still compile but wire fields to the wrong views.
   */
  private FragmentSearchMainBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle title,
      @NonNull TextView tvConcentration, @NonNull TextView tvSearchCollateralUnderlying,
      @NonNull TextView tvSearchDeliveryOrder, @NonNull TextView tvSearchEntrustRecords,
      @NonNull TextView tvSearchFundRecords, @NonNull TextView tvSearchNoRepayContract,
      @NonNull TextView tvSearchRepayContract, @NonNull TextView tvSearchTradeRecords,
      @NonNull TextView tvSearchUnderlyingSecurity) {
    this.rootView = rootView;
    this.title = title;
    this.tvConcentration = tvConcentration;
    this.tvSearchCollateralUnderlying = tvSearchCollateralUnderlying;
    this.tvSearchDeliveryOrder = tvSearchDeliveryOrder;
    this.tvSearchEntrustRecords = tvSearchEntrustRecords;
    this.tvSearchFundRecords = tvSearchFundRecords;
    this.tvSearchNoRepayContract = tvSearchNoRepayContract;
    this.tvSearchRepayContract = tvSearchRepayContract;
    this.tvSearchTradeRecords = tvSearchTradeRecords;
    this.tvSearchUnderlyingSecurity = tvSearchUnderlyingSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the inflated root instead of the
    // parent, so bind always receives this layout's top view.
    View root = inflater.inflate(R.layout.fragment_search_main, parent, false);
    if (attachToParent) {
      // Attachment is done here, after inflation, only when attachToParent is true, and parent
      // must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    @SuppressWarnings("unused")
    int id;
    // With ten sequential lookups, a layout missing both tv_concentration and
    // tv_search_fund_records fails at the second check, so the exception names only
    // tv_concentration. Once that is fixed, the next run reports tv_search_fund_records.
    missingId: {
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_concentration;
      TextView tvConcentration = ViewBindings.findChildViewById(rootView, id);
      if (tvConcentration == null) {
        break missingId;
      }

      id = R.id.tv_search_collateral_underlying;
      TextView tvSearchCollateralUnderlying = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCollateralUnderlying == null) {
        break missingId;
      }

      id = R.id.tv_search_delivery_order;
      TextView tvSearchDeliveryOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDeliveryOrder == null) {
        break missingId;
      }

      id = R.id.tv_search_entrust_records;
      TextView tvSearchEntrustRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEntrustRecords == null) {
        break missingId;
      }

      id = R.id.tv_search_fund_records;
      TextView tvSearchFundRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFundRecords == null) {
        break missingId;
      }

      id = R.id.tv_search_no_repay_contract;
      TextView tvSearchNoRepayContract = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNoRepayContract == null) {
        break missingId;
      }

      id = R.id.tv_search_repay_contract;
      TextView tvSearchRepayContract = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRepayContract == null) {
        break missingId;
      }

      id = R.id.tv_search_trade_records;
      TextView tvSearchTradeRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTradeRecords == null) {
        break missingId;
      }

      id = R.id.tv_search_underlying_security;
      TextView tvSearchUnderlyingSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUnderlyingSecurity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a LinearLayout or a subclass as its
      // root; any other view throws ClassCastException.
      return new FragmentSearchMainBinding((LinearLayout) rootView, title, tvConcentration,
          tvSearchCollateralUnderlying, tvSearchDeliveryOrder, tvSearchEntrustRecords,
          tvSearchFundRecords, tvSearchNoRepayContract, tvSearchRepayContract,
          tvSearchTradeRecords, tvSearchUnderlyingSecurity);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
