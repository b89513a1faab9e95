/*
 * Maps the hx_wt_ipo_purchase_title_layout layout onto typed fields whose root is a
 * PurchaseTitleBar, a custom view, rather than a plain layout. It binds a linear center container,
 * left and right relative containers, and three font-fitting text views: tvBse, tvNewDebt and
 * tvNewStock. Every route to an instance passes through bind, which resolves all six children in
 * field order before the private constructor runs, so a binding either holds all six or is never
 * created.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseTitleBar;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseTitleLayoutBinding implements ViewBinding {
  /**
   * Typed as PurchaseTitleBar so getRoot hands callers the custom title bar without a cast.
   */
  @NonNull
  private final PurchaseTitleBar rootView;

  @NonNull
  public final HXUILinearLayout centerContainer;

  @NonNull
  public final HXUIRelativeLayout leftContainer;

  @NonNull
  public final HXUIRelativeLayout rightContainer;

  @NonNull
  public final HXUIFontFitTextView tvBse;

  @NonNull
  public final HXUIFontFitTextView tvNewDebt;

  @NonNull
  public final HXUIFontFitTextView tvNewStock;

  private HxWtIpoPurchaseTitleLayoutBinding(@NonNull PurchaseTitleBar rootView,
      @NonNull HXUILinearLayout centerContainer, @NonNull HXUIRelativeLayout leftContainer,
      @NonNull HXUIRelativeLayout rightContainer, @NonNull HXUIFontFitTextView tvBse,
      @NonNull HXUIFontFitTextView tvNewDebt, @NonNull HXUIFontFitTextView tvNewStock) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tvBse = tvBse;
    this.tvNewDebt = tvNewDebt;
    this.tvNewStock = tvNewStock;
  }

  @Override
  @NonNull
  public PurchaseTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterward only when
   * attachToParent is true, and that path needs a non-null parent.
   */
  @NonNull
  public static HxWtIpoPurchaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six lookups run in order and any null one breaks out; a layout lacking both tv_bse and
    // tv_new_stock reports tv_bse, since it is checked first.
    missingId: {
      id = R.id.center_container;
      HXUILinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.left_container;
      HXUIRelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      HXUIRelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tv_bse;
      HXUIFontFitTextView tvBse = ViewBindings.findChildViewById(rootView, id);
      if (tvBse == null) {
        break missingId;
      }

      id = R.id.tv_new_debt;
      HXUIFontFitTextView tvNewDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDebt == null) {
        break missingId;
      }

      id = R.id.tv_new_stock;
      HXUIFontFitTextView tvNewStock = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStock == null) {
        break missingId;
      }

      // The layout's root element must be a PurchaseTitleBar, or this cast throws
      // ClassCastException.
      return new HxWtIpoPurchaseTitleLayoutBinding((PurchaseTitleBar) rootView, centerContainer,
          leftContainer, rightContainer, tvBse, tvNewDebt, tvNewStock);
    }
    // id holds the failing lookup; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
