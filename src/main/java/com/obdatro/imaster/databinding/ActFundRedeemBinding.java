/*
 * Maps the act_fund_redeem layout onto ten typed view fields: a Button, an EditText, a
 * FrameLayout, a BaseTitle and six TextViews. inflate creates the view tree from the layout
 * resource and passes its root to bind, which can also be called on an already inflated tree. bind
 * looks the ids up one by one in a set order. Only when all ten resolve does it build the binding
 * through the private constructor; otherwise it throws with the resource name of the first id it
 * could not find.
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

public final class ActFundRedeemBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayout type, which bind enforces by casting the root it
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRedeemFund;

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
  public final TextView tvFundRedeemSetting;

  @NonNull
  public final TextView tvFundWarnInfo;

  @NonNull
  public final TextView tvLargeRedemption;

  @NonNull
  public final TextView tvRedeemInfo;

  /**
   * All arguments have already been null-checked in bind, so each field can be declared NonNull.
   */
  private ActFundRedeemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRedeemFund,
      @NonNull EditText etInputRedeemNums, @NonNull FrameLayout layoutNoHoldings,
      @NonNull BaseTitle title, @NonNull TextView tvAllRedeem, @NonNull TextView tvFundInfo,
      @NonNull TextView tvFundRedeemSetting, @NonNull TextView tvFundWarnInfo,
      @NonNull TextView tvLargeRedemption, @NonNull TextView tvRedeemInfo) {
    this.rootView = rootView;
    this.btnRedeemFund = btnRedeemFund;
    this.etInputRedeemNums = etInputRedeemNums;
    this.layoutNoHoldings = layoutNoHoldings;
    this.title = title;
    this.tvAllRedeem = tvAllRedeem;
    this.tvFundInfo = tvFundInfo;
    this.tvFundRedeemSetting = tvFundRedeemSetting;
    this.tvFundWarnInfo = tvFundWarnInfo;
    this.tvLargeRedemption = tvLargeRedemption;
    this.tvRedeemInfo = tvRedeemInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not applied and the returned root is
    // left detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the new root. The parent only provides layout params, and addView attaches afterwards.
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.act_fund_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundRedeemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The labelled block lets the first failed lookup leave with break, so the constructor is
    // skipped and control drops to the throw after the block.
    missingId: {
      id = R.id.btn_redeem_fund;
      Button btnRedeemFund = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemFund == null) {
        break missingId;
      }

      id = R.id.et_input_redeem_nums;
      // The cast on this assignment requires et_input_redeem_nums to be an EditText or subclass.
      // Any other class throws ClassCastException here rather than being reported as missing.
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

      id = R.id.tv_fund_redeem_setting;
      TextView tvFundRedeemSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFundRedeemSetting == null) {
        break missingId;
      }

      id = R.id.tv_fund_warn_info;
      TextView tvFundWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFundWarnInfo == null) {
        break missingId;
      }

      id = R.id.tv_large_redemption;
      TextView tvLargeRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeRedemption == null) {
        break missingId;
      }

      id = R.id.tv_redeem_info;
      TextView tvRedeemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActFundRedeemBinding((LinearLayout) rootView, btnRedeemFund, etInputRedeemNums,
          layoutNoHoldings, title, tvAllRedeem, tvFundInfo, tvFundRedeemSetting, tvFundWarnInfo,
          tvLargeRedemption, tvRedeemInfo);
    }
    // For example, if the first eight lookups pass and tv_large_redemption is absent, the message
    // ends with id/tv_large_redemption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
