/*
 * Binds page_wt_bond_trading_adaptive_weight_page_navi, whose root is an
 * AdaptiveWeightPageNavLinearLayout holding a button bar. bind finds navi_buttonbar among the
 * root's descendants and reuses the root as pageContainer, so getRoot() and pageContainer return
 * the same object.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.bondtransaction.widget.navibar.AdaptiveWeightPageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingAdaptiveWeightPageNaviBinding implements ViewBinding {
  @NonNull
  private final AdaptiveWeightPageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  /**
   * This is the same object as rootView; no separate container view is looked up.
   */
  @NonNull
  public final AdaptiveWeightPageNavLinearLayout pageContainer;

  private PageWtBondTradingAdaptiveWeightPageNaviBinding(
      @NonNull AdaptiveWeightPageNavLinearLayout rootView, @NonNull HXUIButtonBar naviButtonbar,
      @NonNull AdaptiveWeightPageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public AdaptiveWeightPageNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingAdaptiveWeightPageNaviBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingAdaptiveWeightPageNaviBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_adaptive_weight_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingAdaptiveWeightPageNaviBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If navi_buttonbar is absent, the exception names it, since it is the only id checked.
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is cast directly. Any
      // other root type throws ClassCastException before the holder is built.
      AdaptiveWeightPageNavLinearLayout pageContainer = (AdaptiveWeightPageNavLinearLayout) rootView;

      return new PageWtBondTradingAdaptiveWeightPageNaviBinding((AdaptiveWeightPageNavLinearLayout) rootView,
          naviButtonbar, pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
