/*
 * Holds typed references to the eight children of the national debt confirm dialog layout, so
 * callers reach them without doing their own lookups. A caller either inflates the layout through
 * one of the two inflate methods or passes an existing root to bind. Both paths end in bind, which
 * resolves every child id in a fixed order and fails on the first one that is absent. The
 * constructor is private, so bind is the only place an instance is made, and every field is final
 * and set once there. getRoot returns the same LinearLayout that bind was given.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class NationalDebtConfirmDialogViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annualInterestRateTv;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView lendAmountTv;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView tradeConfirmText;

  @NonNull
  public final TextView tradeWayTv;

  private NationalDebtConfirmDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annualInterestRateTv, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogRightBtn, @NonNull TextView lendAmountTv,
      @NonNull TextView stockCodeTv, @NonNull TextView stockNameTv,
      @NonNull TextView tradeConfirmText, @NonNull TextView tradeWayTv) {
    this.rootView = rootView;
    this.annualInterestRateTv = annualInterestRateTv;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.lendAmountTv = lendAmountTv;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.tradeConfirmText = tradeConfirmText;
    this.tradeWayTv = tradeWayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no LayoutParams derived from a container
   * and the caller must place it.
   */
  @NonNull
  public static NationalDebtConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so that it builds LayoutParams suited to that
   * parent. Attaching happens separately through addView, and then bind runs on the same root.
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static NationalDebtConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.national_debt_confirm_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all eight children are found. rootView must be a LinearLayout, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static NationalDebtConfirmDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump past the constructor call straight to the
    // exception below, with id still holding the resource that failed.
    missingId: {
      id = R.id.annual_interest_rate_tv;
      TextView annualInterestRateTv = ViewBindings.findChildViewById(rootView, id);
      if (annualInterestRateTv == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.lend_amount_tv;
      TextView lendAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (lendAmountTv == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.trade_confirm_text;
      TextView tradeConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tradeConfirmText == null) {
        break missingId;
      }

      id = R.id.trade_way_tv;
      TextView tradeWayTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeWayTv == null) {
        break missingId;
      }

      return new NationalDebtConfirmDialogViewBinding((LinearLayout) rootView, annualInterestRateTv,
          dialogLeftBtn, dialogRightBtn, lendAmountTv, stockCodeTv, stockNameTv, tradeConfirmText,
          tradeWayTv);
    }
    // Reached only through a break, so id is the first lookup that returned null. The message
    // carries the full resource name, e.g. com.obdatro.imaster:id/lend_amount_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the fields' @NonNull promise: no binding is ever built with a null
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
