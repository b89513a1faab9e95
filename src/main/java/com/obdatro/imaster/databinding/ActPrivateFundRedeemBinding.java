/*
 * Gives typed access to the seven child views of the act_private_fund_redeem layout: a button, an
 * edit field, a FrameLayout, a title bar and three text views. Both inflate overloads pass the
 * root to bind. bind finds each child by ID in a fixed order and builds the binding once all are
 * found; otherwise it throws, naming the first absent ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPrivateFundRedeemBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so another top-level type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRedeemFund;

  /**
   * The lookup demands an EditText, so a plain TextView at this ID fails the cast even though
   * EditText derives from TextView.
   */
  @NonNull
  public final EditText etInputRedeemNums;

  @NonNull
  public final FrameLayout layoutNoHoldings;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAllRedeem;

  @NonNull
  public final TextView tvFundInfo;

  @NonNull
  public final TextView tvFundWarnInfo;

  private ActPrivateFundRedeemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRedeemFund,
      @NonNull EditText etInputRedeemNums, @NonNull FrameLayout layoutNoHoldings,
      @NonNull BaseTitle title, @NonNull TextView tvAllRedeem, @NonNull TextView tvFundInfo,
      @NonNull TextView tvFundWarnInfo) {
    this.rootView = rootView;
    this.btnRedeemFund = btnRedeemFund;
    this.etInputRedeemNums = etInputRedeemNums;
    this.layoutNoHoldings = layoutNoHoldings;
    this.title = title;
    this.tvAllRedeem = tvAllRedeem;
    this.tvFundInfo = tvFundInfo;
    this.tvFundWarnInfo = tvFundWarnInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPrivateFundRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPrivateFundRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_private_fund_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPrivateFundRedeemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id at the failed lookup, so only the
    // first gap is reported. For example, with et_input_redeem_nums and tv_fund_warn_info both
    // absent, the message names et_input_redeem_nums.
    missingId: {
      id = R.id.btn_redeem_fund;
      // findChildViewById searches the root's descendants and returns null for an absent ID. A
      // match that is not a Button throws ClassCastException here.
      Button btnRedeemFund = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemFund == null) {
        break missingId;
      }

      id = R.id.et_input_redeem_nums;
      EditText etInputRedeemNums = ViewBindings.findChildViewById(rootView, id);
      if (etInputRedeemNums == null) {
        break missingId;
      }

      id = R.id.layout_no_holdings;
      FrameLayout layoutNoHoldings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHoldings == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all_redeem;
      TextView tvAllRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRedeem == null) {
        break missingId;
      }

      id = R.id.tv_fund_info;
      TextView tvFundInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFundInfo == null) {
        break missingId;
      }

      id = R.id.tv_fund_warn_info;
      TextView tvFundWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFundWarnInfo == null) {
        break missingId;
      }

      return new ActPrivateFundRedeemBinding((LinearLayout) rootView, btnRedeemFund,
          etInputRedeemNums, layoutNoHoldings, title, tvAllRedeem, tvFundInfo, tvFundWarnInfo);
    }
    // The package:id/entry name from getResourceName identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
