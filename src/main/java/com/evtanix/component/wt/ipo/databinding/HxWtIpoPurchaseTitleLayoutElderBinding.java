/*
 * Maps the hx_wt_ipo_purchase_title_layout_elder layout onto typed fields under a
 * PurchaseTitleBarElder root. It binds a back view, a help view, three TitleButton instances
 * (bondButton, bseButton, stockButton), a linear center container and a text view named
 * singleStockTypeTitle. All seven children are resolved by bind before the private constructor
 * runs, and both inflate methods end in bind, so every instance holds every child.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseTitleBarElder;
import com.evtanix.component.wt.ipo.purchase.view.title.TitleBackElderView;
import com.evtanix.component.wt.ipo.purchase.view.title.TitleButton;
import com.evtanix.component.wt.ipo.purchase.view.title.TitleHelpElderView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseTitleLayoutElderBinding implements ViewBinding {
  /**
   * Typed as PurchaseTitleBarElder so getRoot returns the custom title bar directly.
   */
  @NonNull
  private final PurchaseTitleBarElder rootView;

  @NonNull
  public final TitleBackElderView backButton;

  /**
   * bondButton, bseButton and stockButton share the TitleButton type and differ only by the id
   * they are found under.
   */
  @NonNull
  public final TitleButton bondButton;

  @NonNull
  public final TitleButton bseButton;

  @NonNull
  public final HXUILinearLayout centerContainer;

  @NonNull
  public final TitleHelpElderView helpButton;

  @NonNull
  public final HXUITextView singleStockTypeTitle;

  @NonNull
  public final TitleButton stockButton;

  private HxWtIpoPurchaseTitleLayoutElderBinding(@NonNull PurchaseTitleBarElder rootView,
      @NonNull TitleBackElderView backButton, @NonNull TitleButton bondButton,
      @NonNull TitleButton bseButton, @NonNull HXUILinearLayout centerContainer,
      @NonNull TitleHelpElderView helpButton, @NonNull HXUITextView singleStockTypeTitle,
      @NonNull TitleButton stockButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bondButton = bondButton;
    this.bseButton = bseButton;
    this.centerContainer = centerContainer;
    this.helpButton = helpButton;
    this.singleStockTypeTitle = singleStockTypeTitle;
    this.stockButton = stockButton;
  }

  @Override
  @NonNull
  public PurchaseTitleBarElder getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseTitleLayoutElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only shapes layout parameters, then calls addView itself when
   * attachToParent is true; that needs a non-null parent.
   */
  @NonNull
  public static HxWtIpoPurchaseTitleLayoutElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_title_layout_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseTitleLayoutElderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in field order, back_button first and stock_button last; the first null
    // result breaks out and skips the rest.
    missingId: {
      id = R.id.back_button;
      TitleBackElderView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bond_button;
      TitleButton bondButton = ViewBindings.findChildViewById(rootView, id);
      if (bondButton == null) {
        break missingId;
      }

      id = R.id.bse_button;
      TitleButton bseButton = ViewBindings.findChildViewById(rootView, id);
      if (bseButton == null) {
        break missingId;
      }

      // The non-elder title layout binding uses the same center_container id; lookups here search
      // only below this rootView, so only this layout's container is found.
      id = R.id.center_container;
      HXUILinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.help_button;
      TitleHelpElderView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.single_stock_type_title;
      HXUITextView singleStockTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleStockTypeTitle == null) {
        break missingId;
      }

      id = R.id.stock_button;
      TitleButton stockButton = ViewBindings.findChildViewById(rootView, id);
      if (stockButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a PurchaseTitleBarElder.
      return new HxWtIpoPurchaseTitleLayoutElderBinding((PurchaseTitleBarElder) rootView,
          backButton, bondButton, bseButton, centerContainer, helpButton, singleStockTypeTitle,
          stockButton);
    }
    // For example, a layout with every child but help_button breaks out after the back, bond, bse
    // and center lookups succeed, and the message names help_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
