/*
 * Holds typed references to a title bar's views so callers can use them without doing their own
 * lookups. Either inflate overload builds the tree from hx_wt_ipo_purchase_title_layout_style2 and
 * hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * resolves seven child ids in a fixed order and fails on the first one it cannot find. The root
 * itself must be a PurchaseTitleBarElder, and every field is final and set once.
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
import com.evtanix.component.wt.ipo.purchase.view.title.TitleBackView;
import com.evtanix.component.wt.ipo.purchase.view.title.TitleButton;
import com.evtanix.component.wt.ipo.purchase.view.title.TitleHelpView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseTitleLayoutStyle2Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete type, so callers can attach the whole
   * bar and still call PurchaseTitleBarElder methods without a cast.
   */
  @NonNull
  private final PurchaseTitleBarElder rootView;

  @NonNull
  public final TitleBackView backButton;

  @NonNull
  public final TitleButton bondButton;

  @NonNull
  public final TitleButton bseButton;

  @NonNull
  public final HXUILinearLayout centerContainer;

  @NonNull
  public final TitleHelpView helpButton;

  @NonNull
  public final HXUITextView singleStockTypeTitle;

  @NonNull
  public final TitleButton stockButton;

  private HxWtIpoPurchaseTitleLayoutStyle2Binding(@NonNull PurchaseTitleBarElder rootView,
      @NonNull TitleBackView backButton, @NonNull TitleButton bondButton,
      @NonNull TitleButton bseButton, @NonNull HXUILinearLayout centerContainer,
      @NonNull TitleHelpView helpButton, @NonNull HXUITextView singleStockTypeTitle,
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
  public static HxWtIpoPurchaseTitleLayoutStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater with attachToRoot false, so the root gets layout params from
   * parent but is not added to it; the addView below does the attaching. A true attachToParent
   * with a null parent fails at parent.addView.
   */
  @NonNull
  public static HxWtIpoPurchaseTitleLayoutStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_title_layout_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseTitleLayoutStyle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was
    // missing. The first missing id in this order wins: with bond_button and stock_button both
    // absent, back_button is found, bond_button fails, and the message names bond_button.
    missingId: {
      id = R.id.back_button;
      TitleBackView backButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.center_container;
      HXUILinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.help_button;
      TitleHelpView helpButton = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the layout's root is not a PurchaseTitleBarElder, even when
      // all seven children were found.
      return new HxWtIpoPurchaseTitleLayoutStyle2Binding((PurchaseTitleBarElder) rootView,
          backButton, bondButton, bseButton, centerContainer, helpButton, singleStockTypeTitle,
          stockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
