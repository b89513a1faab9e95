/*
 * Wraps the trade_cancel_dialog_view layout, whose root is a LinearLayout, in one object that
 * holds that root and 27 of its descendant views as final fields. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks each child up by resource ID in a fixed order and
 * builds the object only after every lookup has succeeded. The first missing ID stops the process
 * with an exception that names it. Nothing is reassigned after construction, so the same view
 * references hold for the life of the instance.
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

public final class TradeCancelDialogViewBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout; it is private and handed out only through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is final and set once by the constructor from a non-null lookup
   * in bind, so code holding this binding can use them without null checks.
   */
  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView entrustTipTv;

  @NonNull
  public final TextView firstTipTv;

  @NonNull
  public final LinearLayout llEntrustInfo;

  @NonNull
  public final LinearLayout llProtocolSeat;

  @NonNull
  public final LinearLayout llSpecNo;

  @NonNull
  public final LinearLayout llStockAccount;

  @NonNull
  public final LinearLayout llStockNo;

  @NonNull
  public final TextView protocolSeatAmount;

  @NonNull
  public final TextView ptotocolSpecNo;

  @NonNull
  public final TextView ptotocolStockNo;

  @NonNull
  public final TextView secondTipTv;

  @NonNull
  public final TextView tradeBlackText;

  @NonNull
  public final TextView tradeCancelDialogEntrustAmount;

  @NonNull
  public final TextView tradeCancelDialogEntrustPrice;

  @NonNull
  public final TextView tradeCancelDialogStockCode;

  @NonNull
  public final TextView tradeCancelDialogStockName;

  @NonNull
  public final TextView tradeConfirmText;

  @NonNull
  public final TextView tradeDialogEntrustValue;

  @NonNull
  public final TextView tradeKcbkzzText;

  @NonNull
  public final TextView tradeReitsText;

  @NonNull
  public final TextView tradeStockAccount;

  @NonNull
  public final TextView tradeTipTv;

  @NonNull
  public final TextView tradeTitle;

  @NonNull
  public final TextView tradeType;

  @NonNull
  public final LinearLayout tradeTypeLayout;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, which
   * has already checked every argument for null; each argument maps onto the field of the same
   * name.
   */
  private TradeCancelDialogViewBinding(@NonNull LinearLayout rootView, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogRightBtn, @NonNull TextView entrustTipTv,
      @NonNull TextView firstTipTv, @NonNull LinearLayout llEntrustInfo,
      @NonNull LinearLayout llProtocolSeat, @NonNull LinearLayout llSpecNo,
      @NonNull LinearLayout llStockAccount, @NonNull LinearLayout llStockNo,
      @NonNull TextView protocolSeatAmount, @NonNull TextView ptotocolSpecNo,
      @NonNull TextView ptotocolStockNo, @NonNull TextView secondTipTv,
      @NonNull TextView tradeBlackText, @NonNull TextView tradeCancelDialogEntrustAmount,
      @NonNull TextView tradeCancelDialogEntrustPrice, @NonNull TextView tradeCancelDialogStockCode,
      @NonNull TextView tradeCancelDialogStockName, @NonNull TextView tradeConfirmText,
      @NonNull TextView tradeDialogEntrustValue, @NonNull TextView tradeKcbkzzText,
      @NonNull TextView tradeReitsText, @NonNull TextView tradeStockAccount,
      @NonNull TextView tradeTipTv, @NonNull TextView tradeTitle, @NonNull TextView tradeType,
      @NonNull LinearLayout tradeTypeLayout) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.entrustTipTv = entrustTipTv;
    this.firstTipTv = firstTipTv;
    this.llEntrustInfo = llEntrustInfo;
    this.llProtocolSeat = llProtocolSeat;
    this.llSpecNo = llSpecNo;
    this.llStockAccount = llStockAccount;
    this.llStockNo = llStockNo;
    this.protocolSeatAmount = protocolSeatAmount;
    this.ptotocolSpecNo = ptotocolSpecNo;
    this.ptotocolStockNo = ptotocolStockNo;
    this.secondTipTv = secondTipTv;
    this.tradeBlackText = tradeBlackText;
    this.tradeCancelDialogEntrustAmount = tradeCancelDialogEntrustAmount;
    this.tradeCancelDialogEntrustPrice = tradeCancelDialogEntrustPrice;
    this.tradeCancelDialogStockCode = tradeCancelDialogStockCode;
    this.tradeCancelDialogStockName = tradeCancelDialogStockName;
    this.tradeConfirmText = tradeConfirmText;
    this.tradeDialogEntrustValue = tradeDialogEntrustValue;
    this.tradeKcbkzzText = tradeKcbkzzText;
    this.tradeReitsText = tradeReitsText;
    this.tradeStockAccount = tradeStockAccount;
    this.tradeTipTv = tradeTipTv;
    this.tradeTitle = tradeTitle;
    this.tradeType = tradeType;
    this.tradeTypeLayout = tradeTypeLayout;
  }

  /**
   * Returns the same LinearLayout on every call; all the child fields were found beneath this
   * view, so showing it shows them.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout params are not resolved
   * against any container, and the caller must add the root to a container itself.
   */
  @NonNull
  public static TradeCancelDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeCancelDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.trade_cancel_dialog_view, parent, false);
    // Because parent is used directly when attachToParent is true, a caller that passes true must
    // also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, because the cast in the final constructor call would
   * otherwise throw ClassCastException.
   */
  @NonNull
  public static TradeCancelDialogViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the ID that was not found, which the code after the block then names.
    int id;
    // The labeled block is an early exit: any failed lookup breaks out to the throw below and
    // skips the constructor, while full success returns from inside the block.
    missingId: {
      id = R.id.dialog_left_btn;
      // findChildViewById is generic, so its result is cast to Button at this assignment; a view
      // with this ID but a different type fails here with ClassCastException instead of yielding
      // null.
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under rootView carries this ID; the remaining lookups are then skipped.
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several IDs are absent only the first in the
      // sequence is reported; for example, if both entrust_tip_tv and trade_title are missing, the
      // message names entrust_tip_tv.
      id = R.id.entrust_tip_tv;
      TextView entrustTipTv = ViewBindings.findChildViewById(rootView, id);
      if (entrustTipTv == null) {
        break missingId;
      }

      id = R.id.first_tip_tv;
      TextView firstTipTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTipTv == null) {
        break missingId;
      }

      id = R.id.ll_entrust_info;
      LinearLayout llEntrustInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEntrustInfo == null) {
        break missingId;
      }

      id = R.id.ll_protocol_seat;
      LinearLayout llProtocolSeat = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolSeat == null) {
        break missingId;
      }

      id = R.id.ll_spec_no;
      LinearLayout llSpecNo = ViewBindings.findChildViewById(rootView, id);
      if (llSpecNo == null) {
        break missingId;
      }

      id = R.id.ll_stock_account;
      LinearLayout llStockAccount = ViewBindings.findChildViewById(rootView, id);
      if (llStockAccount == null) {
        break missingId;
      }

      id = R.id.ll_stock_no;
      LinearLayout llStockNo = ViewBindings.findChildViewById(rootView, id);
      if (llStockNo == null) {
        break missingId;
      }

      id = R.id.protocol_seat_amount;
      TextView protocolSeatAmount = ViewBindings.findChildViewById(rootView, id);
      if (protocolSeatAmount == null) {
        break missingId;
      }

      id = R.id.ptotocol_spec_no;
      TextView ptotocolSpecNo = ViewBindings.findChildViewById(rootView, id);
      if (ptotocolSpecNo == null) {
        break missingId;
      }

      id = R.id.ptotocol_stock_no;
      TextView ptotocolStockNo = ViewBindings.findChildViewById(rootView, id);
      if (ptotocolStockNo == null) {
        break missingId;
      }

      id = R.id.second_tip_tv;
      TextView secondTipTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTipTv == null) {
        break missingId;
      }

      id = R.id.trade_black_text;
      TextView tradeBlackText = ViewBindings.findChildViewById(rootView, id);
      if (tradeBlackText == null) {
        break missingId;
      }

      id = R.id.trade_cancel_dialog_entrust_amount;
      TextView tradeCancelDialogEntrustAmount = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancelDialogEntrustAmount == null) {
        break missingId;
      }

      id = R.id.trade_cancel_dialog_entrust_price;
      TextView tradeCancelDialogEntrustPrice = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancelDialogEntrustPrice == null) {
        break missingId;
      }

      id = R.id.trade_cancel_dialog_stock_code;
      TextView tradeCancelDialogStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancelDialogStockCode == null) {
        break missingId;
      }

      id = R.id.trade_cancel_dialog_stock_name;
      TextView tradeCancelDialogStockName = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancelDialogStockName == null) {
        break missingId;
      }

      id = R.id.trade_confirm_text;
      TextView tradeConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tradeConfirmText == null) {
        break missingId;
      }

      id = R.id.trade_dialog_entrust_value;
      TextView tradeDialogEntrustValue = ViewBindings.findChildViewById(rootView, id);
      if (tradeDialogEntrustValue == null) {
        break missingId;
      }

      id = R.id.trade_kcbkzz_text;
      TextView tradeKcbkzzText = ViewBindings.findChildViewById(rootView, id);
      if (tradeKcbkzzText == null) {
        break missingId;
      }

      id = R.id.trade_reits_text;
      TextView tradeReitsText = ViewBindings.findChildViewById(rootView, id);
      if (tradeReitsText == null) {
        break missingId;
      }

      id = R.id.trade_stock_account;
      TextView tradeStockAccount = ViewBindings.findChildViewById(rootView, id);
      if (tradeStockAccount == null) {
        break missingId;
      }

      id = R.id.trade_tip_tv;
      TextView tradeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeTipTv == null) {
        break missingId;
      }

      id = R.id.trade_title;
      TextView tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      id = R.id.trade_type;
      TextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      // This is the last lookup; getting past this check means all 27 views were found.
      id = R.id.trade_type_layout;
      LinearLayout tradeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root itself; the child lookups
      // above do not depend on it.
      return new TradeCancelDialogViewBinding((LinearLayout) rootView, dialogLeftBtn,
          dialogRightBtn, entrustTipTv, firstTipTv, llEntrustInfo, llProtocolSeat, llSpecNo,
          llStockAccount, llStockNo, protocolSeatAmount, ptotocolSpecNo, ptotocolStockNo,
          secondTipTv, tradeBlackText, tradeCancelDialogEntrustAmount,
          tradeCancelDialogEntrustPrice, tradeCancelDialogStockCode, tradeCancelDialogStockName,
          tradeConfirmText, tradeDialogEntrustValue, tradeKcbkzzText, tradeReitsText,
          tradeStockAccount, tradeTipTv, tradeTitle, tradeType, tradeTypeLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable name instead of an integer; for a missing trade_type it ends in
    // ":id/trade_type".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; it either returns a complete one or throws, so
    // callers that may face an incomplete layout have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
