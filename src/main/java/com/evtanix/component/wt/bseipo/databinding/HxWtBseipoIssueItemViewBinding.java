/*
 * Maps the hx_wt_bseipo_issue_item_view layout onto 24 typed child views plus the root, for code
 * that fills and reads one item row. The inflate overloads create the view tree and delegate to
 * bind. bind resolves each required id in turn, and the first one it cannot find aborts the whole
 * binding with an exception. An instance is therefore only ever built with every field set, and
 * the fields never change afterwards because they are final. Callers that already hold an inflated
 * row, such as a recycled item view, can call bind directly and skip inflation.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoIssueItemViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to
   * HXUIConstraintLayout so callers need no cast.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUICheckBox checkButton;

  @NonNull
  public final HXUITextView couldPurchaseAmount;

  @NonNull
  public final HXUILinearLayout couldPurchaseAmountLayout;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references. Changing one
   * of those views' visibility directly can therefore be overridden by the group at layout time.
   */
  @NonNull
  public final Group couldPurchaseGroup;

  @NonNull
  public final HXUIImageView couldPurchaseTip;

  @NonNull
  public final HXUILinearLayout detailButtonLayout;

  @NonNull
  public final HXUIView divider1;

  @NonNull
  public final HXUIView divider2;

  @NonNull
  public final HXUIView divider3;

  @NonNull
  public final HXUITextView issueCode;

  @NonNull
  public final HXUILinearLayout keyPrice;

  @NonNull
  public final HXUITextView keyPriceText;

  @NonNull
  public final HXUILinearLayout keyQuantity;

  @NonNull
  public final HXUITextView keyQuantityText;

  @NonNull
  public final HXUITextView priceErrorTip;

  @NonNull
  public final HXUIStepInputView priceInputView;

  @NonNull
  public final HXUIFontFitTextView priceTipView;

  @NonNull
  public final HXUITextView purchaseFlag;

  @NonNull
  public final HXUITextView quantityErrorTip;

  @NonNull
  public final HXUIStepInputView quantityInputView;

  @NonNull
  public final HXUIFontFitTextView quantityTipView;

  @NonNull
  public final HXUIImageView rightArrow;

  /**
   * Typed as the plain ConstraintLayout, unlike the root, which is an HXUIConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout stockInfoLayout;

  @NonNull
  public final HXUITextView stockName;

  /**
   * Private, so bind is the only way to build an instance, and it passes references only after
   * checking each one for null.
   */
  private HxWtBseipoIssueItemViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUICheckBox checkButton, @NonNull HXUITextView couldPurchaseAmount,
      @NonNull HXUILinearLayout couldPurchaseAmountLayout, @NonNull Group couldPurchaseGroup,
      @NonNull HXUIImageView couldPurchaseTip, @NonNull HXUILinearLayout detailButtonLayout,
      @NonNull HXUIView divider1, @NonNull HXUIView divider2, @NonNull HXUIView divider3,
      @NonNull HXUITextView issueCode, @NonNull HXUILinearLayout keyPrice,
      @NonNull HXUITextView keyPriceText, @NonNull HXUILinearLayout keyQuantity,
      @NonNull HXUITextView keyQuantityText, @NonNull HXUITextView priceErrorTip,
      @NonNull HXUIStepInputView priceInputView, @NonNull HXUIFontFitTextView priceTipView,
      @NonNull HXUITextView purchaseFlag, @NonNull HXUITextView quantityErrorTip,
      @NonNull HXUIStepInputView quantityInputView, @NonNull HXUIFontFitTextView quantityTipView,
      @NonNull HXUIImageView rightArrow, @NonNull ConstraintLayout stockInfoLayout,
      @NonNull HXUITextView stockName) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.couldPurchaseAmount = couldPurchaseAmount;
    this.couldPurchaseAmountLayout = couldPurchaseAmountLayout;
    this.couldPurchaseGroup = couldPurchaseGroup;
    this.couldPurchaseTip = couldPurchaseTip;
    this.detailButtonLayout = detailButtonLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.issueCode = issueCode;
    this.keyPrice = keyPrice;
    this.keyPriceText = keyPriceText;
    this.keyQuantity = keyQuantity;
    this.keyQuantityText = keyQuantityText;
    this.priceErrorTip = priceErrorTip;
    this.priceInputView = priceInputView;
    this.priceTipView = priceTipView;
    this.purchaseFlag = purchaseFlag;
    this.quantityErrorTip = quantityErrorTip;
    this.quantityInputView = quantityInputView;
    this.quantityTipView = quantityTipView;
    this.rightArrow = rightArrow;
    this.stockInfoLayout = stockInfoLayout;
    this.stockName = stockName;
  }

  /**
   * Returns the exact view that bind received, which is also the view that inflate created and
   * possibly attached.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from. The root's own
   * layout_ attributes are then dropped until it is added somewhere.
   */
  @NonNull
  public static HxWtBseipoIssueItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true, the root is added to
   * parent here before binding, and a null parent then fails at addView.
   */
  @NonNull
  public static HxWtBseipoIssueItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bseipo_issue_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseipoIssueItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, if check_button and could_purchase_amount resolve but
    // could_purchase_amount_layout does not, the second break fires. The throw then reports
    // could_purchase_amount_layout, and no later lookups run.
    missingId: {
      // Ids are checked in alphabetical order of their names, from check_button to stock_name.
      // When several are missing, only the alphabetically first one appears in the error.
      id = R.id.check_button;
      HXUICheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.could_purchase_amount;
      HXUITextView couldPurchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (couldPurchaseAmount == null) {
        break missingId;
      }

      id = R.id.could_purchase_amount_layout;
      HXUILinearLayout couldPurchaseAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (couldPurchaseAmountLayout == null) {
        break missingId;
      }

      // The Group is fetched and null-checked exactly like the other children. A layout without
      // could_purchase_group fails binding even though the group draws nothing itself.
      id = R.id.could_purchase_group;
      Group couldPurchaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (couldPurchaseGroup == null) {
        break missingId;
      }

      id = R.id.could_purchase_tip;
      HXUIImageView couldPurchaseTip = ViewBindings.findChildViewById(rootView, id);
      if (couldPurchaseTip == null) {
        break missingId;
      }

      id = R.id.detail_button_layout;
      HXUILinearLayout detailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonLayout == null) {
        break missingId;
      }

      // Each of the three dividers is a separate required id. Removing any one of them from the
      // layout makes bind throw, even if nothing else uses it.
      id = R.id.divider1;
      HXUIView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      HXUIView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      HXUIView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.issue_code;
      HXUITextView issueCode = ViewBindings.findChildViewById(rootView, id);
      if (issueCode == null) {
        break missingId;
      }

      id = R.id.key_price;
      HXUILinearLayout keyPrice = ViewBindings.findChildViewById(rootView, id);
      if (keyPrice == null) {
        break missingId;
      }

      id = R.id.key_price_text;
      HXUITextView keyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (keyPriceText == null) {
        break missingId;
      }

      id = R.id.key_quantity;
      HXUILinearLayout keyQuantity = ViewBindings.findChildViewById(rootView, id);
      if (keyQuantity == null) {
        break missingId;
      }

      id = R.id.key_quantity_text;
      HXUITextView keyQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (keyQuantityText == null) {
        break missingId;
      }

      id = R.id.price_error_tip;
      HXUITextView priceErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (priceErrorTip == null) {
        break missingId;
      }

      // priceInputView and quantityInputView share the HXUIStepInputView type, so swapping the two
      // ids here would still compile.
      id = R.id.price_input_view;
      HXUIStepInputView priceInputView = ViewBindings.findChildViewById(rootView, id);
      if (priceInputView == null) {
        break missingId;
      }

      id = R.id.price_tip_view;
      HXUIFontFitTextView priceTipView = ViewBindings.findChildViewById(rootView, id);
      if (priceTipView == null) {
        break missingId;
      }

      id = R.id.purchase_flag;
      HXUITextView purchaseFlag = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFlag == null) {
        break missingId;
      }

      id = R.id.quantity_error_tip;
      HXUITextView quantityErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (quantityErrorTip == null) {
        break missingId;
      }

      id = R.id.quantity_input_view;
      HXUIStepInputView quantityInputView = ViewBindings.findChildViewById(rootView, id);
      if (quantityInputView == null) {
        break missingId;
      }

      id = R.id.quantity_tip_view;
      HXUIFontFitTextView quantityTipView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTipView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.stock_info_layout;
      ConstraintLayout stockInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockInfoLayout == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUITextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // Many parameters share a type (HXUITextView, HXUILinearLayout, HXUIView). Arguments placed
      // in the wrong order would compile but put views in the wrong fields, so this list must
      // follow the constructor's parameter order. The cast fails if the root is not an
      // HXUIConstraintLayout.
      return new HxWtBseipoIssueItemViewBinding((HXUIConstraintLayout) rootView, checkButton,
          couldPurchaseAmount, couldPurchaseAmountLayout, couldPurchaseGroup, couldPurchaseTip,
          detailButtonLayout, divider1, divider2, divider3, issueCode, keyPrice, keyPriceText,
          keyQuantity, keyQuantityText, priceErrorTip, priceInputView, priceTipView, purchaseFlag,
          quantityErrorTip, quantityInputView, quantityTipView, rightArrow, stockInfoLayout,
          stockName);
    }
    // getResourceName yields the full package:id/name form, for example a string ending in
    // id/check_button. The exception text therefore pinpoints the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
