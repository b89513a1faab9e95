/*
 * Binds the component_marigin_trade_type_popup_window layout: an HXUILinearLayout root with a
 * single ListView child, lvButtons. The inflate overloads inflate the layout and end in bind,
 * which must find lvButtons or throw. Because the constructor is private and called only from
 * bind, a built binding always holds both views.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class ComponentMariginTradeTypePopupWindowBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Non-null on any built binding; bind throws before construction when R.id.lv_buttons is absent.
   */
  @NonNull
  public final ListView lvButtons;

  private ComponentMariginTradeTypePopupWindowBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ListView lvButtons) {
    this.rootView = rootView;
    this.lvButtons = lvButtons;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMariginTradeTypePopupWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMariginTradeTypePopupWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.component_marigin_trade_type_popup_window, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMariginTradeTypePopupWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only lookup, so any failure reports R.id.lv_buttons.
      id = R.id.lv_buttons;
      ListView lvButtons = ViewBindings.findChildViewById(rootView, id);
      if (lvButtons == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUILinearLayout.
      return new ComponentMariginTradeTypePopupWindowBinding((HXUILinearLayout) rootView, lvButtons);
    }
    // Converts the failing int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
