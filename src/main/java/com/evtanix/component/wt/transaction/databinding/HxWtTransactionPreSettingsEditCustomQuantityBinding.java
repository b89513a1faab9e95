/*
 * Gives typed, non-null access to the views of the custom quantity editor layout: three options
 * named cangwei, money and quantity, each with a radio button, a ConstraintLayout container, a
 * title and an edit text, plus further text views and a buttons view. Inflating always goes
 * through bind, which finds each view by id in field order and either builds the binding in one
 * step or throws with the first missing id. The root is a LinearLayout, and references never
 * change after construction.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPreSettingsEditCustomQuantityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the incoming view to LinearLayout, so
   * any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three containers are plain AndroidX ConstraintLayouts, not HXUI widgets like most other
   * fields.
   */
  @NonNull
  public final ConstraintLayout clCangweiContainer;

  @NonNull
  public final ConstraintLayout clMoneyContainer;

  @NonNull
  public final ConstraintLayout clQuantityContainer;

  /**
   * The field and the id et_cangwei_divisior must stay in step, because bind finds the view only
   * through that id.
   */
  @NonNull
  public final HXUIEditText etCangweiDivisior;

  @NonNull
  public final HXUIEditText etMoney;

  @NonNull
  public final HXUIEditText etQuantity;

  /**
   * Held as a plain View, so bind accepts any view class under this id, and callers need a cast
   * for anything beyond View methods.
   */
  @NonNull
  public final View llButtonsLayout;

  /**
   * The three radio buttons are separate fields; nothing in this class links them or makes sure
   * only one is checked.
   */
  @NonNull
  public final HXUIRadioButton rbCangwei;

  @NonNull
  public final HXUIRadioButton rbMoney;

  @NonNull
  public final HXUIRadioButton rbQuantity;

  @NonNull
  public final HXUITextView tvCangweiDividend;

  @NonNull
  public final HXUITextView tvCangweiInputDivider;

  @NonNull
  public final HXUITextView tvCangweiTitle;

  @NonNull
  public final HXUITextView tvMoneyTitle;

  @NonNull
  public final HXUITextView tvMoneyUnit;

  @NonNull
  public final HXUITextView tvQuantityTitle;

  @NonNull
  public final HXUITextView tvQuantityUnit;

  private HxWtTransactionPreSettingsEditCustomQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCangweiContainer, @NonNull ConstraintLayout clMoneyContainer,
      @NonNull ConstraintLayout clQuantityContainer, @NonNull HXUIEditText etCangweiDivisior,
      @NonNull HXUIEditText etMoney, @NonNull HXUIEditText etQuantity,
      @NonNull View llButtonsLayout, @NonNull HXUIRadioButton rbCangwei,
      @NonNull HXUIRadioButton rbMoney, @NonNull HXUIRadioButton rbQuantity,
      @NonNull HXUITextView tvCangweiDividend, @NonNull HXUITextView tvCangweiInputDivider,
      @NonNull HXUITextView tvCangweiTitle, @NonNull HXUITextView tvMoneyTitle,
      @NonNull HXUITextView tvMoneyUnit, @NonNull HXUITextView tvQuantityTitle,
      @NonNull HXUITextView tvQuantityUnit) {
    this.rootView = rootView;
    this.clCangweiContainer = clCangweiContainer;
    this.clMoneyContainer = clMoneyContainer;
    this.clQuantityContainer = clQuantityContainer;
    this.etCangweiDivisior = etCangweiDivisior;
    this.etMoney = etMoney;
    this.etQuantity = etQuantity;
    this.llButtonsLayout = llButtonsLayout;
    this.rbCangwei = rbCangwei;
    this.rbMoney = rbMoney;
    this.rbQuantity = rbQuantity;
    this.tvCangweiDividend = tvCangweiDividend;
    this.tvCangweiInputDivider = tvCangweiInputDivider;
    this.tvCangweiTitle = tvCangweiTitle;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvQuantityUnit = tvQuantityUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root receives no layout params from a parent.
   */
  @NonNull
  public static HxWtTransactionPreSettingsEditCustomQuantityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPreSettingsEditCustomQuantityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs; adding it to parent is
    // done by hand next.
    View root = inflater.inflate(R.layout.hx_wt_transaction_pre_settings_edit_custom_quantity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPreSettingsEditCustomQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves the id of the first missing view. If
    // et_money and rb_quantity are both absent, the message names et_money because it is checked
    // first.
    missingId: {
      id = R.id.cl_cangwei_container;
      ConstraintLayout clCangweiContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCangweiContainer == null) {
        break missingId;
      }

      id = R.id.cl_money_container;
      ConstraintLayout clMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMoneyContainer == null) {
        break missingId;
      }

      id = R.id.cl_quantity_container;
      ConstraintLayout clQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (clQuantityContainer == null) {
        break missingId;
      }

      id = R.id.et_cangwei_divisior;
      HXUIEditText etCangweiDivisior = ViewBindings.findChildViewById(rootView, id);
      if (etCangweiDivisior == null) {
        break missingId;
      }

      id = R.id.et_money;
      HXUIEditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      HXUIEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.ll_buttons_layout;
      // Typed View, so any view class found under ll_buttons_layout passes; only its absence
      // triggers the break.
      View llButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsLayout == null) {
        break missingId;
      }

      id = R.id.rb_cangwei;
      HXUIRadioButton rbCangwei = ViewBindings.findChildViewById(rootView, id);
      if (rbCangwei == null) {
        break missingId;
      }

      id = R.id.rb_money;
      HXUIRadioButton rbMoney = ViewBindings.findChildViewById(rootView, id);
      if (rbMoney == null) {
        break missingId;
      }

      id = R.id.rb_quantity;
      HXUIRadioButton rbQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rbQuantity == null) {
        break missingId;
      }

      id = R.id.tv_cangwei_dividend;
      HXUITextView tvCangweiDividend = ViewBindings.findChildViewById(rootView, id);
      if (tvCangweiDividend == null) {
        break missingId;
      }

      id = R.id.tv_cangwei_input_divider;
      HXUITextView tvCangweiInputDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvCangweiInputDivider == null) {
        break missingId;
      }

      id = R.id.tv_cangwei_title;
      HXUITextView tvCangweiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCangweiTitle == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      HXUITextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_money_unit;
      HXUITextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_quantity_title;
      HXUITextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity_unit;
      HXUITextView tvQuantityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityUnit == null) {
        break missingId;
      }

      // Runs only after all 17 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new HxWtTransactionPreSettingsEditCustomQuantityBinding((LinearLayout) rootView,
          clCangweiContainer, clMoneyContainer, clQuantityContainer, etCangweiDivisior, etMoney,
          etQuantity, llButtonsLayout, rbCangwei, rbMoney, rbQuantity, tvCangweiDividend,
          tvCangweiInputDivider, tvCangweiTitle, tvMoneyTitle, tvMoneyUnit, tvQuantityTitle,
          tvQuantityUnit);
    }
    // getResourceName yields a package:type/entry name, and the unchecked NullPointerException
    // carries it to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
