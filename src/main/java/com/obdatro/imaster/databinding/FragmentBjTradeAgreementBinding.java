/*
 * Gives typed access to the views of the fragment_bj_trade_agreement layout, whose top view is a
 * LinearLayout. A caller either inflates the layout through an inflate overload, and both end in
 * bind, or passes an existing tree to bind directly. bind resolves nineteen ids one after another
 * and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. Only when all nineteen resolve does it call the private constructor. The
 * result cannot be changed, and its views live inside the tree returned by getRoot.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockNumInputView;

/**
 * There is no public constructor, so every instance has passed bind's checks and none of its view
 * fields is null.
 */
public final class FragmentBjTradeAgreementBinding implements ViewBinding {
  /**
   * This field is private and is exposed only through getRoot. bind's cast requires the layout's
   * top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final EditText otherPartNumber;

  @NonNull
  public final EditText otherPartSeatNumber;

  @NonNull
  public final EditText otherPartShareholderNumber;

  @NonNull
  public final LinearLayout shTenderOfferView;

  /**
   * Fields of the app's own view classes must match the class declared in the layout. bind's
   * generic lookup casts on assignment, so a view of a different class under the same id ends in
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  public final StockCodeInputView stockCodeInputView;

  @NonNull
  public final StockNumInputView stockNumEt;

  @NonNull
  public final StockInputView stockPriceEt;

  @NonNull
  public final TextView tvInformDown;

  @NonNull
  public final TextView tvInformDownTitle;

  @NonNull
  public final TextView tvInformUp;

  @NonNull
  public final TextView tvInformUpTitle;

  @NonNull
  public final TextView tvLableLeft;

  @NonNull
  public final TextView tvLableRight;

  @NonNull
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTransferType;

  /**
   * Only copies references. The argument order must match the call at the end of bind: swapping
   * two TextView arguments there would still compile but would put the wrong views in these
   * fields.
   */
  private FragmentBjTradeAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button commitBtn,
      @NonNull EditText otherPartNumber, @NonNull EditText otherPartSeatNumber,
      @NonNull EditText otherPartShareholderNumber, @NonNull LinearLayout shTenderOfferView,
      @NonNull StockCodeInputView stockCodeInputView, @NonNull StockNumInputView stockNumEt,
      @NonNull StockInputView stockPriceEt, @NonNull TextView tvInformDown,
      @NonNull TextView tvInformDownTitle, @NonNull TextView tvInformUp,
      @NonNull TextView tvInformUpTitle, @NonNull TextView tvLableLeft,
      @NonNull TextView tvLableRight, @NonNull TextView tvLevelType,
      @NonNull TextView tvPriceLeft, @NonNull TextView tvPriceRight, @NonNull TextView tvRule,
      @NonNull TextView tvTransferType) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.otherPartNumber = otherPartNumber;
    this.otherPartSeatNumber = otherPartSeatNumber;
    this.otherPartShareholderNumber = otherPartShareholderNumber;
    this.shTenderOfferView = shTenderOfferView;
    this.stockCodeInputView = stockCodeInputView;
    this.stockNumEt = stockNumEt;
    this.stockPriceEt = stockPriceEt;
    this.tvInformDown = tvInformDown;
    this.tvInformDownTitle = tvInformDownTitle;
    this.tvInformUp = tvInformUp;
    this.tvInformUpTitle = tvInformUpTitle;
    this.tvLableLeft = tvLableLeft;
    this.tvLableRight = tvLableRight;
    this.tvLevelType = tvLevelType;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.tvRule = tvRule;
    this.tvTransferType = tvTransferType;
  }

  /**
   * Returns the object that was passed to bind, unchanged, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The result is detached, and its top view's layout_
   * attributes are not applied because there is no parent to build LayoutParams for.
   */
  @NonNull
  public static FragmentBjTradeAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it. When it
   * is false, parent may be null and is used only to build LayoutParams.
   */
  @NonNull
  public static FragmentBjTradeAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs. Attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.fragment_bj_trade_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBjTradeAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in a fixed order, from commit_btn to tv_transfer_type. When several
      // are absent, only the earliest is reported: with other_part_seat_number and tv_rule both
      // missing, the message names other_part_seat_number.
      id = R.id.commit_btn;
      // The search runs only beneath rootView, so an id placed on rootView itself counts as
      // missing.
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.other_part_number;
      EditText otherPartNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherPartNumber == null) {
        break missingId;
      }

      id = R.id.other_part_seat_number;
      EditText otherPartSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherPartSeatNumber == null) {
        break missingId;
      }

      id = R.id.other_part_shareholder_number;
      EditText otherPartShareholderNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherPartShareholderNumber == null) {
        break missingId;
      }

      id = R.id.shTenderOfferView;
      LinearLayout shTenderOfferView = ViewBindings.findChildViewById(rootView, id);
      if (shTenderOfferView == null) {
        break missingId;
      }

      id = R.id.stock_code_input_view;
      StockCodeInputView stockCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeInputView == null) {
        break missingId;
      }

      id = R.id.stock_num_et;
      StockNumInputView stockNumEt = ViewBindings.findChildViewById(rootView, id);
      if (stockNumEt == null) {
        break missingId;
      }

      id = R.id.stock_price_et;
      StockInputView stockPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceEt == null) {
        break missingId;
      }

      id = R.id.tv_inform_down;
      TextView tvInformDown = ViewBindings.findChildViewById(rootView, id);
      if (tvInformDown == null) {
        break missingId;
      }

      id = R.id.tv_inform_down_title;
      TextView tvInformDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformDownTitle == null) {
        break missingId;
      }

      id = R.id.tv_inform_up;
      TextView tvInformUp = ViewBindings.findChildViewById(rootView, id);
      if (tvInformUp == null) {
        break missingId;
      }

      id = R.id.tv_inform_up_title;
      TextView tvInformUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInformUpTitle == null) {
        break missingId;
      }

      id = R.id.tv_lable_left;
      TextView tvLableLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLableLeft == null) {
        break missingId;
      }

      id = R.id.tv_lable_right;
      TextView tvLableRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLableRight == null) {
        break missingId;
      }

      id = R.id.tv_level_type;
      TextView tvLevelType = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelType == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      TextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      TextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_transfer_type;
      TextView tvTransferType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferType == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The cast needs rootView to be a
      // LinearLayout.
      return new FragmentBjTradeAgreementBinding((LinearLayout) rootView, commitBtn,
          otherPartNumber, otherPartSeatNumber, otherPartShareholderNumber, shTenderOfferView,
          stockCodeInputView, stockNumEt, stockPriceEt, tvInformDown, tvInformDownTitle, tvInformUp,
          tvInformUpTitle, tvLableLeft, tvLableRight, tvLevelType, tvPriceLeft, tvPriceRight,
          tvRule, tvTransferType);
    }
    // id still holds the failed lookup's id, because the block is left right after that
    // assignment. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
