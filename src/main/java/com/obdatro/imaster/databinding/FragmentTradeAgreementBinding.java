/*
 * Wraps one inflated copy of the fragment_trade_agreement layout in an object whose final fields
 * point at its root LinearLayout and nineteen child views, so callers reach each view without
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every child by id in a fixed order, then either calls the private constructor with all
 * of them or throws, naming the first id it could not find. A binding is therefore never built
 * with a null field, and its fields never change after construction.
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
 * Instances come only from bind, directly or through inflate, and each holds the views of one
 * inflated tree, so two inflations give two unrelated bindings.
 */
public final class FragmentTradeAgreementBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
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
   * Typed as the app's own input view; if the view under stock_code_input_view were some other
   * class, the assignment in bind would fail with ClassCastException rather than the missing-view
   * error.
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
   * Private so that bind is the only caller, and bind reaches it only after all nineteen lookups
   * returned non-null views.
   */
  private FragmentTradeAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button commitBtn,
      @NonNull EditText otherPartNumber, @NonNull EditText otherPartSeatNumber,
      @NonNull EditText otherPartShareholderNumber, @NonNull LinearLayout shTenderOfferView,
      @NonNull StockCodeInputView stockCodeInputView, @NonNull StockNumInputView stockNumEt,
      @NonNull StockInputView stockPriceEt, @NonNull TextView tvInformDown,
      @NonNull TextView tvInformDownTitle, @NonNull TextView tvInformUp,
      @NonNull TextView tvInformUpTitle, @NonNull TextView tvLableLeft,
      @NonNull TextView tvLableRight, @NonNull TextView tvLevelType, @NonNull TextView tvPriceLeft,
      @NonNull TextView tvPriceRight, @NonNull TextView tvRule, @NonNull TextView tvTransferType) {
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
   * Returns the root stored at construction, the same object on every call; when inflate did not
   * attach it, the caller must add this view to a parent itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching; with a null parent the inflater has no layout params to
   * build, so layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static FragmentTradeAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, because with true it would return the parent
    // rather than the layout's root, and bind would then search and cast the wrong view. The
    // parent is still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_trade_agreement, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException; with false the parent only supplies layout params and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, not only one built by inflate. rootView must itself
   * be a LinearLayout, since it is cast at the end, and each id is searched for among its
   * descendants.
   */
  @NonNull
  public static FragmentTradeAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in field order, so the first missing one wins: if both tv_inform_down and
      // tv_rule were absent, id would hold R.id.tv_inform_down at the break and the message would
      // name that one.
      id = R.id.commit_btn;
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

      // Reached only when all nineteen views were found; the cast of rootView comes last, so a
      // tree with every id but a different root class fails here with ClassCastException.
      return new FragmentTradeAgreementBinding((LinearLayout) rootView, commitBtn,
          otherPartNumber, otherPartSeatNumber, otherPartShareholderNumber, shTenderOfferView,
          stockCodeInputView, stockNumEt, stockPriceEt, tvInformDown, tvInformDownTitle,
          tvInformUp, tvInformUpTitle, tvLableLeft, tvLableRight, tvLevelType, tvPriceLeft,
          tvPriceRight, tvRule, tvTransferType);
    }
    // Reached only by a break, so id holds the missing view's id. The name comes back as
    // package:type/entry, e.g. "com.obdatro.imaster:id/tv_rule".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and both inflate overloads declare nothing; a caller that wants to
    // survive a mismatched layout has to catch NullPointerException itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
