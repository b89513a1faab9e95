/*
 * Binds the item_wt_etf_popup_window_menu layout, a constraint layout whose one required child is
 * the tv_menu_text text view. inflate builds the tree, and bind checks for that child before
 * constructing the holder.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemWtEtfPopupWindowMenuBinding implements ViewBinding {
  private final HXUIConstraintLayout rootView;

  public final HXUITextView tvMenuText;

  private ItemWtEtfPopupWindowMenuBinding(HXUIConstraintLayout rootView,
      HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.tvMenuText = tvMenuText;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemWtEtfPopupWindowMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWtEtfPopupWindowMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached and is added to parent only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wt_etf_popup_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWtEtfPopupWindowMenuBinding bind(View rootView) {
    int id;
    // A missing tv_menu_text breaks out of this block to the throw below instead of building a
    // binding.
    missingId: {
      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not an
      // HXUIConstraintLayout.
      return new ItemWtEtfPopupWindowMenuBinding((HXUIConstraintLayout) rootView, tvMenuText);
    }
    // Reports the missing tv_menu_text by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
