/*
 * Wraps the pay-fund layout, whose root is an HXUILinearLayout, and keeps direct references to its
 * six text views so callers can set them without repeated id lookups. A caller either inflates the
 * layout through an inflate overload or passes an already inflated view to bind. Both paths end in
 * bind, which resolves each child id in a fixed order and only then calls the private constructor.
 * If a child is missing, construction stops with an exception that names its id, so a constructed
 * binding never holds a null view.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPayFundViewWithGapMoneyBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvFreezeFunds;

  @NonNull
  public final HXUITextView tvGapFunds;

  @NonNull
  public final HXUITextView tvGapFundsTitle;

  @NonNull
  public final HXUIFontFitTextView tvUseFunds;

  @NonNull
  public final HXUITextView tvZqMoney;

  @NonNull
  public final HXUITextView tvZrzj;

  private HxWtIpoPayFundViewWithGapMoneyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvFreezeFunds, @NonNull HXUITextView tvGapFunds,
      @NonNull HXUITextView tvGapFundsTitle, @NonNull HXUIFontFitTextView tvUseFunds,
      @NonNull HXUITextView tvZqMoney, @NonNull HXUITextView tvZrzj) {
    this.rootView = rootView;
    this.tvFreezeFunds = tvFreezeFunds;
    this.tvGapFunds = tvGapFunds;
    this.tvGapFundsTitle = tvGapFundsTitle;
    this.tvUseFunds = tvUseFunds;
    this.tvZqMoney = tvZqMoney;
    this.tvZrzj = tvZrzj;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPayFundViewWithGapMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayFundViewWithGapMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new view rather than parent, while a non-null
    // parent still supplies matching layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_fund_view_with_gap_money, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayFundViewWithGapMoneyBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_freeze_funds;
      HXUITextView tvFreezeFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFunds == null) {
        break missingId;
      }

      id = R.id.tv_gap_funds;
      HXUITextView tvGapFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvGapFunds == null) {
        break missingId;
      }

      id = R.id.tv_gap_funds_title;
      HXUITextView tvGapFundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGapFundsTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_funds;
      HXUIFontFitTextView tvUseFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvUseFunds == null) {
        break missingId;
      }

      id = R.id.tv_zq_money;
      HXUITextView tvZqMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvZqMoney == null) {
        break missingId;
      }

      id = R.id.tv_zrzj;
      HXUITextView tvZrzj = ViewBindings.findChildViewById(rootView, id);
      if (tvZrzj == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not an HXUILinearLayout.
      return new HxWtIpoPayFundViewWithGapMoneyBinding((HXUILinearLayout) rootView, tvFreezeFunds,
          tvGapFunds, tvGapFundsTitle, tvUseFunds, tvZqMoney, tvZrzj);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
