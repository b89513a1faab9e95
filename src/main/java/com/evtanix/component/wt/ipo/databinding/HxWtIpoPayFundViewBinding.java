/*
 * View binding for the layout hx_wt_ipo_pay_fund_view, whose root is an HXUILinearLayout holding
 * four HXUI text views and one font-fit text view. Both inflate methods build the view tree and
 * pass it to bind. bind looks up the five children in a fixed order and either returns a binding
 * holding all of them or throws for the first one absent. getRoot returns the HXUI type rather
 * than a plain LinearLayout, so callers can use its methods without casting.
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

public final class HxWtIpoPayFundViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvFreezeFunds;

  @NonNull
  public final HXUITextView tvGapFundsTitle;

  @NonNull
  public final HXUIFontFitTextView tvUseFunds;

  @NonNull
  public final HXUITextView tvZqMoney;

  @NonNull
  public final HXUITextView tvZrzj;

  private HxWtIpoPayFundViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvFreezeFunds, @NonNull HXUITextView tvGapFundsTitle,
      @NonNull HXUIFontFitTextView tvUseFunds, @NonNull HXUITextView tvZqMoney,
      @NonNull HXUITextView tvZrzj) {
    this.rootView = rootView;
    this.tvFreezeFunds = tvFreezeFunds;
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
  public static HxWtIpoPayFundViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayFundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand, so it takes the parent's layout
    // params while the root itself reaches bind; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_fund_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayFundViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on break it still names the failed view. For example,
    // if tv_freeze_funds, tv_gap_funds_title and tv_use_funds are found but tv_zq_money is not, id
    // is R.id.tv_zq_money and tv_zrzj is never looked up. When several views are absent, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.tv_freeze_funds;
      HXUITextView tvFreezeFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFunds == null) {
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

      // The cast requires the root passed to bind to be an HXUILinearLayout; any other root type
      // throws ClassCastException after all five lookups succeed.
      return new HxWtIpoPayFundViewBinding((HXUILinearLayout) rootView, tvFreezeFunds,
          tvGapFundsTitle, tvUseFunds, tvZqMoney, tvZrzj);
    }
    // getResourceName gives the full package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
