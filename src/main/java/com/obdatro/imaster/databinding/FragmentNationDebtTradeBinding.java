/*
 * Gives typed access to the 21 views of the fragment_nation_debt_trade layout plus its
 * LinearLayout root, several of them custom classes such as BondFiveLevelPriceView,
 * LendAmountEdittext, NationalDebtScheduleView, StockInputView and BaseTitleWithProgress. Both
 * inflate methods build the tree and pass its root to bind, and bind can also be given a root
 * inflated elsewhere. bind looks up each id in turn and creates the binding only after every one
 * resolves, so no field of an instance is ever null. The first id that cannot be found ends the
 * process with a NullPointerException naming it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.bond.LendAmountEdittext;
import com.obdatro.imaster.bond.NationalDebtScheduleView;
import com.obdatro.imaster.trade.stockbuy.views.BondFiveLevelPriceView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;

public final class FragmentNationDebtTradeBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableMoneyTv;

  /**
   * Its id, R.id.baseTitleWithProgress, is written in camel case unlike the other ids in this
   * layout, so the field name matches the id exactly instead of being converted from underscores.
   */
  @NonNull
  public final BaseTitleWithProgress baseTitleWithProgress;

  /**
   * It is typed as a RelativeLayout rather than a Button, as is queryBtn, so without a cast only
   * View and ViewGroup methods are available on it.
   */
  @NonNull
  public final RelativeLayout cancelBtn;

  @NonNull
  public final TextView estimateProfitTv;

  /**
   * Custom views are matched by the declared field type, so if the layout puts a view of another
   * class under this id, the assignment in bind fails with ClassCastException instead of yielding
   * null.
   */
  @NonNull
  public final BondFiveLevelPriceView fivePriceView;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final LendAmountEdittext lendAmountEdittext;

  @NonNull
  public final Button lendButton;

  @NonNull
  public final TextView moneyUnitTv;

  @NonNull
  public final TextView moneyUsingTimeTv;

  @NonNull
  public final TextView moneyUsingWarnTv;

  @NonNull
  public final NationalDebtScheduleView nationalDebtScheduleView;

  @NonNull
  public final TextView poundageTv;

  @NonNull
  public final RelativeLayout queryBtn;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final StockInputView stockPrice;

  @NonNull
  public final TextView tvLableLeft;

  @NonNull
  public final TextView tvLableRight;

  /**
   * Despite its tv prefix, this field is a LinearLayout container, not a TextView.
   */
  @NonNull
  public final LinearLayout tvLayout;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  /**
   * The constructor is private, and bind is its only caller, having already rejected null for
   * every view before passing them in.
   */
  private FragmentNationDebtTradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableMoneyTv, @NonNull BaseTitleWithProgress baseTitleWithProgress,
      @NonNull RelativeLayout cancelBtn, @NonNull TextView estimateProfitTv,
      @NonNull BondFiveLevelPriceView fivePriceView, @NonNull ImageView imgHelp,
      @NonNull LendAmountEdittext lendAmountEdittext, @NonNull Button lendButton,
      @NonNull TextView moneyUnitTv, @NonNull TextView moneyUsingTimeTv,
      @NonNull TextView moneyUsingWarnTv, @NonNull NationalDebtScheduleView nationalDebtScheduleView,
      @NonNull TextView poundageTv, @NonNull RelativeLayout queryBtn,
      @NonNull TextView stockCodeTv, @NonNull StockInputView stockPrice,
      @NonNull TextView tvLableLeft, @NonNull TextView tvLableRight, @NonNull LinearLayout tvLayout,
      @NonNull TextView tvPriceLeft, @NonNull TextView tvPriceRight) {
    this.rootView = rootView;
    this.availableMoneyTv = availableMoneyTv;
    this.baseTitleWithProgress = baseTitleWithProgress;
    this.cancelBtn = cancelBtn;
    this.estimateProfitTv = estimateProfitTv;
    this.fivePriceView = fivePriceView;
    this.imgHelp = imgHelp;
    this.lendAmountEdittext = lendAmountEdittext;
    this.lendButton = lendButton;
    this.moneyUnitTv = moneyUnitTv;
    this.moneyUsingTimeTv = moneyUsingTimeTv;
    this.moneyUsingWarnTv = moneyUsingWarnTv;
    this.nationalDebtScheduleView = nationalDebtScheduleView;
    this.poundageTv = poundageTv;
    this.queryBtn = queryBtn;
    this.stockCodeTv = stockCodeTv;
    this.stockPrice = stockPrice;
    this.tvLableLeft = tvLableLeft;
    this.tvLableRight = tvLableRight;
    this.tvLayout = tvLayout;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This single-argument form inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static FragmentNationDebtTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNationDebtTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because attaching there would make inflate
    // return parent and not the layout root; the root is added by hand below, and parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_nation_debt_trade, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any inflated root of this layout and returns only a fully populated binding;
   * otherwise it throws.
   */
  @NonNull
  public static FragmentNationDebtTradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order, so a layout missing both stock_price and tv_price_right
      // reports stock_price, because it is checked first of the 21.
      id = R.id.available_money_tv;
      TextView availableMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (availableMoneyTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches beneath rootView, and its generic result is cast
      // to the declared type of the local it is assigned to.
      id = R.id.baseTitleWithProgress;
      BaseTitleWithProgress baseTitleWithProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleWithProgress == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      RelativeLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.estimate_profit_tv;
      TextView estimateProfitTv = ViewBindings.findChildViewById(rootView, id);
      if (estimateProfitTv == null) {
        break missingId;
      }

      id = R.id.five_price_view;
      BondFiveLevelPriceView fivePriceView = ViewBindings.findChildViewById(rootView, id);
      if (fivePriceView == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.lend_amount_edittext;
      LendAmountEdittext lendAmountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (lendAmountEdittext == null) {
        break missingId;
      }

      id = R.id.lend_button;
      Button lendButton = ViewBindings.findChildViewById(rootView, id);
      if (lendButton == null) {
        break missingId;
      }

      id = R.id.money_unit_tv;
      TextView moneyUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyUnitTv == null) {
        break missingId;
      }

      id = R.id.money_using_time_tv;
      TextView moneyUsingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyUsingTimeTv == null) {
        break missingId;
      }

      id = R.id.money_using_warn_tv;
      TextView moneyUsingWarnTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyUsingWarnTv == null) {
        break missingId;
      }

      id = R.id.national_debt_schedule_view;
      NationalDebtScheduleView nationalDebtScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (nationalDebtScheduleView == null) {
        break missingId;
      }

      id = R.id.poundage_tv;
      TextView poundageTv = ViewBindings.findChildViewById(rootView, id);
      if (poundageTv == null) {
        break missingId;
      }

      id = R.id.query_btn;
      RelativeLayout queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_price;
      StockInputView stockPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockPrice == null) {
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

      id = R.id.tv_layout;
      LinearLayout tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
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

      // This line is reached only after all 21 lookups returned views, and the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentNationDebtTradeBinding((LinearLayout) rootView, availableMoneyTv,
          baseTitleWithProgress, cancelBtn, estimateProfitTv, fivePriceView, imgHelp,
          lendAmountEdittext, lendButton, moneyUnitTv, moneyUsingTimeTv, moneyUsingWarnTv,
          nationalDebtScheduleView, poundageTv, queryBtn, stockCodeTv, stockPrice, tvLableLeft,
          tvLableRight, tvLayout, tvPriceLeft, tvPriceRight);
    }
    // This line is reached only by a break, so id is the first lookup that failed, and its
    // package:type/entry resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
