/*
 * Gives typed, non-null access to each view of the pre-settings layout: buy and sale price and
 * quantity rows, their dividers, a quick-adjust switch section and a reset text. Both inflate
 * overloads inflate the layout resource and hand the result to bind, which can also be called
 * directly on a view tree inflated elsewhere. bind looks up every view by id in a fixed order,
 * then either builds the binding in one constructor call or throws an exception naming the first
 * id it could not find. A built instance never changes its references, and getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPreSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
   * the view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The buy and sale sections share one pattern: each row has a cl container, a tv title, a tv
   * value and an iv right arrow, and each of these has its own id in the layout.
   */
  @NonNull
  public final HXUIConstraintLayout clBuyPriceLayout;

  @NonNull
  public final HXUIConstraintLayout clBuyQuantityLayout;

  @NonNull
  public final HXUIConstraintLayout clQuickAdjustSettings;

  @NonNull
  public final HXUIConstraintLayout clSalePriceLayout;

  @NonNull
  public final HXUIConstraintLayout clSaleQuantityLayout;

  /**
   * bind fails if either divider is absent, as it does for every field in this class.
   */
  @NonNull
  public final HXUIView dividerBuy;

  @NonNull
  public final HXUIView dividerSale;

  /**
   * Unlike its neighbours this is a plain android FrameLayout rather than an HXUI widget, so only
   * FrameLayout methods apply to it.
   */
  @NonNull
  public final FrameLayout flQuickAdjustSettingsClickArea;

  @NonNull
  public final HXUIImageView ivBuyPriceArrowRight;

  @NonNull
  public final HXUIImageView ivBuyQuantityArrowRight;

  @NonNull
  public final HXUIImageView ivQuickAdjustSettingsTips;

  @NonNull
  public final HXUIImageView ivSalePriceArrowRight;

  @NonNull
  public final HXUIImageView ivSaleQuantityArrowRight;

  /**
   * This class only holds the switch reference, so whoever uses the binding manages its checked
   * state and listeners.
   */
  @NonNull
  public final HXUISwitchButton switchBtnQuickAdjustSettings;

  @NonNull
  public final HXUITextView tvBtnReset;

  @NonNull
  public final HXUITextView tvBuyPriceTitle;

  @NonNull
  public final HXUITextView tvBuyPriceValue;

  @NonNull
  public final HXUITextView tvBuyQuantityTitle;

  @NonNull
  public final HXUITextView tvBuyQuantityValue;

  @NonNull
  public final HXUITextView tvQuickAdjustSettings;

  @NonNull
  public final HXUITextView tvSalePriceTitle;

  @NonNull
  public final HXUITextView tvSalePriceValue;

  @NonNull
  public final HXUITextView tvSaleQuantityTitle;

  @NonNull
  public final HXUITextView tvSaleQuantityValue;

  private HxWtTransactionPreSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIConstraintLayout clBuyPriceLayout,
      @NonNull HXUIConstraintLayout clBuyQuantityLayout,
      @NonNull HXUIConstraintLayout clQuickAdjustSettings,
      @NonNull HXUIConstraintLayout clSalePriceLayout,
      @NonNull HXUIConstraintLayout clSaleQuantityLayout, @NonNull HXUIView dividerBuy,
      @NonNull HXUIView dividerSale, @NonNull FrameLayout flQuickAdjustSettingsClickArea,
      @NonNull HXUIImageView ivBuyPriceArrowRight, @NonNull HXUIImageView ivBuyQuantityArrowRight,
      @NonNull HXUIImageView ivQuickAdjustSettingsTips,
      @NonNull HXUIImageView ivSalePriceArrowRight,
      @NonNull HXUIImageView ivSaleQuantityArrowRight,
      @NonNull HXUISwitchButton switchBtnQuickAdjustSettings, @NonNull HXUITextView tvBtnReset,
      @NonNull HXUITextView tvBuyPriceTitle, @NonNull HXUITextView tvBuyPriceValue,
      @NonNull HXUITextView tvBuyQuantityTitle, @NonNull HXUITextView tvBuyQuantityValue,
      @NonNull HXUITextView tvQuickAdjustSettings, @NonNull HXUITextView tvSalePriceTitle,
      @NonNull HXUITextView tvSalePriceValue, @NonNull HXUITextView tvSaleQuantityTitle,
      @NonNull HXUITextView tvSaleQuantityValue) {
    this.rootView = rootView;
    this.clBuyPriceLayout = clBuyPriceLayout;
    this.clBuyQuantityLayout = clBuyQuantityLayout;
    this.clQuickAdjustSettings = clQuickAdjustSettings;
    this.clSalePriceLayout = clSalePriceLayout;
    this.clSaleQuantityLayout = clSaleQuantityLayout;
    this.dividerBuy = dividerBuy;
    this.dividerSale = dividerSale;
    this.flQuickAdjustSettingsClickArea = flQuickAdjustSettingsClickArea;
    this.ivBuyPriceArrowRight = ivBuyPriceArrowRight;
    this.ivBuyQuantityArrowRight = ivBuyQuantityArrowRight;
    this.ivQuickAdjustSettingsTips = ivQuickAdjustSettingsTips;
    this.ivSalePriceArrowRight = ivSalePriceArrowRight;
    this.ivSaleQuantityArrowRight = ivSaleQuantityArrowRight;
    this.switchBtnQuickAdjustSettings = switchBtnQuickAdjustSettings;
    this.tvBtnReset = tvBtnReset;
    this.tvBuyPriceTitle = tvBuyPriceTitle;
    this.tvBuyPriceValue = tvBuyPriceValue;
    this.tvBuyQuantityTitle = tvBuyQuantityTitle;
    this.tvBuyQuantityValue = tvBuyQuantityValue;
    this.tvQuickAdjustSettings = tvQuickAdjustSettings;
    this.tvSalePriceTitle = tvSalePriceTitle;
    this.tvSalePriceValue = tvSalePriceValue;
    this.tvSaleQuantityTitle = tvSaleQuantityTitle;
    this.tvSaleQuantityValue = tvSaleQuantityValue;
  }

  /**
   * Returns the same root on every call: the view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static HxWtTransactionPreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies layout params, and attachToParent decides whether the new
   * root is also added to it.
   */
  @NonNull
  public static HxWtTransactionPreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; with true it would return
    // parent, and bind would then search and cast the wrong view. Attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.hx_wt_transaction_pre_settings, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because parent.addView is called
    // without a check and throws NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches below root, so running it after addView gives the same result as running
    // it before.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose subtree holds all the ids below, provided the root
   * itself is a ConstraintLayout.
   */
  @NonNull
  public static HxWtTransactionPreSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so breaking out of this block leaves id at
    // the first view that was not found. Checks run in field order: if both tv_buy_price_title and
    // tv_sale_price_value are absent, only tv_buy_price_title is reported.
    missingId: {
      id = R.id.cl_buy_price_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. The generic result is cast to the variable's type on assignment,
      // so a view of another class fails with ClassCastException instead of reaching the null
      // check.
      HXUIConstraintLayout clBuyPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBuyPriceLayout == null) {
        break missingId;
      }

      id = R.id.cl_buy_quantity_layout;
      HXUIConstraintLayout clBuyQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBuyQuantityLayout == null) {
        break missingId;
      }

      id = R.id.cl_quick_adjust_settings;
      HXUIConstraintLayout clQuickAdjustSettings = ViewBindings.findChildViewById(rootView, id);
      if (clQuickAdjustSettings == null) {
        break missingId;
      }

      id = R.id.cl_sale_price_layout;
      HXUIConstraintLayout clSalePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSalePriceLayout == null) {
        break missingId;
      }

      id = R.id.cl_sale_quantity_layout;
      HXUIConstraintLayout clSaleQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSaleQuantityLayout == null) {
        break missingId;
      }

      id = R.id.divider_buy;
      HXUIView dividerBuy = ViewBindings.findChildViewById(rootView, id);
      if (dividerBuy == null) {
        break missingId;
      }

      id = R.id.divider_sale;
      HXUIView dividerSale = ViewBindings.findChildViewById(rootView, id);
      if (dividerSale == null) {
        break missingId;
      }

      id = R.id.fl_quick_adjust_settings_click_area;
      FrameLayout flQuickAdjustSettingsClickArea = ViewBindings.findChildViewById(rootView, id);
      if (flQuickAdjustSettingsClickArea == null) {
        break missingId;
      }

      id = R.id.iv_buy_price_arrow_right;
      HXUIImageView ivBuyPriceArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyPriceArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_buy_quantity_arrow_right;
      HXUIImageView ivBuyQuantityArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyQuantityArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_quick_adjust_settings_tips;
      HXUIImageView ivQuickAdjustSettingsTips = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickAdjustSettingsTips == null) {
        break missingId;
      }

      id = R.id.iv_sale_price_arrow_right;
      HXUIImageView ivSalePriceArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSalePriceArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_sale_quantity_arrow_right;
      HXUIImageView ivSaleQuantityArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleQuantityArrowRight == null) {
        break missingId;
      }

      id = R.id.switch_btn_quick_adjust_settings;
      HXUISwitchButton switchBtnQuickAdjustSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnQuickAdjustSettings == null) {
        break missingId;
      }

      id = R.id.tv_btn_reset;
      HXUITextView tvBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReset == null) {
        break missingId;
      }

      id = R.id.tv_buy_price_title;
      HXUITextView tvBuyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_price_value;
      HXUITextView tvBuyPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_quantity_title;
      HXUITextView tvBuyQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_quantity_value;
      HXUITextView tvBuyQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_quick_adjust_settings;
      HXUITextView tvQuickAdjustSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAdjustSettings == null) {
        break missingId;
      }

      id = R.id.tv_sale_price_title;
      HXUITextView tvSalePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale_price_value;
      HXUITextView tvSalePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_sale_quantity_title;
      HXUITextView tvSaleQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_sale_quantity_value;
      HXUITextView tvSaleQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleQuantityValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new HxWtTransactionPreSettingsBinding((ConstraintLayout) rootView, clBuyPriceLayout,
          clBuyQuantityLayout, clQuickAdjustSettings, clSalePriceLayout, clSaleQuantityLayout,
          dividerBuy, dividerSale, flQuickAdjustSettingsClickArea, ivBuyPriceArrowRight,
          ivBuyQuantityArrowRight, ivQuickAdjustSettingsTips, ivSalePriceArrowRight,
          ivSaleQuantityArrowRight, switchBtnQuickAdjustSettings, tvBtnReset, tvBuyPriceTitle,
          tvBuyPriceValue, tvBuyQuantityTitle, tvBuyQuantityValue, tvQuickAdjustSettings,
          tvSalePriceTitle, tvSalePriceValue, tvSaleQuantityTitle, tvSaleQuantityValue);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so no exception is declared, and inflate passes it
    // straight through to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
