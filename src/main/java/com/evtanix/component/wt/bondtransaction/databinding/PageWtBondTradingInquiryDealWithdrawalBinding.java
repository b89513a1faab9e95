package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Binds the inquiry deal withdrawal page layout, rooted at an HXUIConsecutiveScrollerLayout, to a
 * query view, two radio buttons and the radio group. bind resolves the four children in a fixed
 * order and builds the holder only once every lookup succeeds. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and then call bind on the inflated
 * root.
 */
public final class PageWtBondTradingInquiryDealWithdrawalBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbInquiry;

  @NonNull
  public final HXUIRadioButton rbQuotation;

  @NonNull
  public final HXUIRadioGroup rgInquiryQuotation;

  private PageWtBondTradingInquiryDealWithdrawalBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXBaseQueryView queryView,
      @NonNull HXUIRadioButton rbInquiry, @NonNull HXUIRadioButton rbQuotation,
      @NonNull HXUIRadioGroup rgInquiryQuotation) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.rbInquiry = rbInquiry;
    this.rbQuotation = rbQuotation;
    this.rgInquiryQuotation = rgInquiryQuotation;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingInquiryDealWithdrawalBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so on failure it holds exactly the id that returned null.
    int id;
    // Any null lookup breaks to the error path with the id variable still set.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The order here decides what is reported. If both radio buttons are absent, the message
      // names rb_inquiry, because that lookup runs first.
      id = R.id.rb_inquiry;
      HXUIRadioButton rbInquiry = ViewBindings.findChildViewById(rootView, id);
      if (rbInquiry == null) {
        break missingId;
      }

      id = R.id.rb_quotation;
      HXUIRadioButton rbQuotation = ViewBindings.findChildViewById(rootView, id);
      if (rbQuotation == null) {
        break missingId;
      }

      // The group is looked up by its own id, like the buttons, so the buttons are not required to
      // be inside it by this method.
      id = R.id.rg_inquiry_quotation;
      HXUIRadioGroup rgInquiryQuotation = ViewBindings.findChildViewById(rootView, id);
      if (rgInquiryQuotation == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is a different view type.
      return new PageWtBondTradingInquiryDealWithdrawalBinding(
          (HXUIConsecutiveScrollerLayout) rootView, queryView, rbInquiry, rbQuotation,
          rgInquiryQuotation);
    }
    // Converts the failing id to its resource name for the message of the NullPointerException
    // thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingInquiryDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingInquiryDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself. With true, the parent
    // would be returned and the cast in bind would not hold.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_inquiry_deal_withdrawal, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
