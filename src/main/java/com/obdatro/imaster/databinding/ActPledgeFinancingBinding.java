/*
 * Binds the act_pledge_financing form layout to fourteen typed views under a LinearLayout root: a
 * confirm button, an EditText, three ImageViews, a BaseTitle and eight TextViews. inflate creates
 * the tree and hands it to bind, which searches each ID in turn. bind either passes all fourteen
 * to the private constructor or throws, naming the first absent one. Each field is final and set
 * once, so after binding callers can read views from the fields without null checks.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPledgeFinancingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root itself and is not found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPledgeConfirm;

  @NonNull
  public final EditText etPledgeNumber;

  @NonNull
  public final ImageView imgSelectFundWay;

  @NonNull
  public final ImageView imgSelectPledgeDeadline;

  @NonNull
  public final ImageView imgSelectPledgeType;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvFinancingMoney;

  @NonNull
  public final TextView tvFundWay;

  @NonNull
  public final TextView tvPledgeAvailableCredit;

  @NonNull
  public final TextView tvPledgeDeadline;

  @NonNull
  public final TextView tvPledgeRule;

  @NonNull
  public final TextView tvPledgeStock;

  @NonNull
  public final TextView tvPledgeStockCount;

  @NonNull
  public final TextView tvPledgeType;

  /**
   * Parameters arrive in the same order as the lookups in bind and are stored unchanged.
   */
  private ActPledgeFinancingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPledgeConfirm, @NonNull EditText etPledgeNumber,
      @NonNull ImageView imgSelectFundWay, @NonNull ImageView imgSelectPledgeDeadline,
      @NonNull ImageView imgSelectPledgeType, @NonNull BaseTitle title,
      @NonNull TextView tvFinancingMoney, @NonNull TextView tvFundWay,
      @NonNull TextView tvPledgeAvailableCredit, @NonNull TextView tvPledgeDeadline,
      @NonNull TextView tvPledgeRule, @NonNull TextView tvPledgeStock,
      @NonNull TextView tvPledgeStockCount, @NonNull TextView tvPledgeType) {
    this.rootView = rootView;
    this.btnPledgeConfirm = btnPledgeConfirm;
    this.etPledgeNumber = etPledgeNumber;
    this.imgSelectFundWay = imgSelectFundWay;
    this.imgSelectPledgeDeadline = imgSelectPledgeDeadline;
    this.imgSelectPledgeType = imgSelectPledgeType;
    this.title = title;
    this.tvFinancingMoney = tvFinancingMoney;
    this.tvFundWay = tvFundWay;
    this.tvPledgeAvailableCredit = tvPledgeAvailableCredit;
    this.tvPledgeDeadline = tvPledgeDeadline;
    this.tvPledgeRule = tvPledgeRule;
    this.tvPledgeStock = tvPledgeStock;
    this.tvPledgeStockCount = tvPledgeStockCount;
    this.tvPledgeType = tvPledgeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPledgeFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPledgeFinancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent. parent only
    // supplies layout parameters, and the root is added to it below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_pledge_financing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPledgeFinancingBinding bind(@NonNull View rootView) {
    // Tracks the ID under search; it is the value reported if the block is left by a break.
    int id;
    missingId: {
      // Each result is assigned to its declared type. A view that exists under this ID but has
      // another class fails with ClassCastException instead of a null break.
      id = R.id.btn_pledge_confirm;
      Button btnPledgeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPledgeConfirm == null) {
        break missingId;
      }

      id = R.id.et_pledge_number;
      EditText etPledgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPledgeNumber == null) {
        break missingId;
      }

      id = R.id.img_select_fund_way;
      ImageView imgSelectFundWay = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectFundWay == null) {
        break missingId;
      }

      id = R.id.img_select_pledge_deadline;
      ImageView imgSelectPledgeDeadline = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectPledgeDeadline == null) {
        break missingId;
      }

      id = R.id.img_select_pledge_type;
      ImageView imgSelectPledgeType = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectPledgeType == null) {
        break missingId;
      }

      // With the five views above found and title missing, id is R.id.title at the break, the
      // exception names title, and the eight text views after it are never searched.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_financing_money;
      TextView tvFinancingMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancingMoney == null) {
        break missingId;
      }

      id = R.id.tv_fund_way;
      TextView tvFundWay = ViewBindings.findChildViewById(rootView, id);
      if (tvFundWay == null) {
        break missingId;
      }

      id = R.id.tv_pledge_available_credit;
      TextView tvPledgeAvailableCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeAvailableCredit == null) {
        break missingId;
      }

      id = R.id.tv_pledge_deadline;
      TextView tvPledgeDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeDeadline == null) {
        break missingId;
      }

      id = R.id.tv_pledge_rule;
      TextView tvPledgeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeRule == null) {
        break missingId;
      }

      id = R.id.tv_pledge_stock;
      TextView tvPledgeStock = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeStock == null) {
        break missingId;
      }

      id = R.id.tv_pledge_stock_count;
      TextView tvPledgeStockCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeStockCount == null) {
        break missingId;
      }

      id = R.id.tv_pledge_type;
      TextView tvPledgeType = ViewBindings.findChildViewById(rootView, id);
      if (tvPledgeType == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded when this runs, but the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActPledgeFinancingBinding((LinearLayout) rootView, btnPledgeConfirm,
          etPledgeNumber, imgSelectFundWay, imgSelectPledgeDeadline, imgSelectPledgeType, title,
          tvFinancingMoney, tvFundWay, tvPledgeAvailableCredit, tvPledgeDeadline, tvPledgeRule,
          tvPledgeStock, tvPledgeStockCount, tvPledgeType);
    }
    // Reached only through a break; getResourceName converts the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
