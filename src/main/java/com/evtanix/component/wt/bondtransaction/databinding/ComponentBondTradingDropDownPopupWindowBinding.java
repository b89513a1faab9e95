/*
 * View binding for the drop-down popup layout. inflate expands
 * R.layout.component_bond_trading_drop_down_popup_window and then calls bind. bind looks up the
 * layout's single required child, lv_buttons, and exposes it as lvButtons, with the
 * HXUILinearLayout root available through getRoot.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIListView;
import com.evtanix.plat.android.R;

public final class ComponentBondTradingDropDownPopupWindowBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIListView lvButtons;

  private ComponentBondTradingDropDownPopupWindowBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIListView lvButtons) {
    this.rootView = rootView;
    this.lvButtons = lvButtons;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBondTradingDropDownPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBondTradingDropDownPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent set to false, so the parent only supplies layout params. The
    // view is added by hand afterwards, which lets bind run on the same root in both cases.
    View root = inflater.inflate(R.layout.component_bond_trading_drop_down_popup_window, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Passing true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBondTradingDropDownPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still holding the ID that failed, and the
    // code after the block turns that ID into a resource name for the error.
    missingId: {
      id = R.id.lv_buttons;
      HXUIListView lvButtons = ViewBindings.findChildViewById(rootView, id);
      if (lvButtons == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUILinearLayout. Any other root type throws
      // a ClassCastException.
      return new ComponentBondTradingDropDownPopupWindowBinding((HXUILinearLayout) rootView,
          lvButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
