/*
 * Binds the two child views of a stock position menu item, a content text and a divider, under an
 * HXUIFrameLayout root. inflate inflates the item layout and then calls bind, which throws an
 * exception naming the first missing id.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionStockPositionMenuItemBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUITextView tvMenuContent;

  @NonNull
  public final HXUIView vDivider;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private HxWtTransactionStockPositionMenuItemBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUITextView tvMenuContent, @NonNull HXUIView vDivider) {
    this.rootView = rootView;
    this.tvMenuContent = tvMenuContent;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionStockPositionMenuItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionStockPositionMenuItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_transaction_stock_position_menu_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionStockPositionMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run tv_menu_content first, then v_divider; if both are absent, the message names
    // tv_menu_content.
    missingId: {
      id = R.id.tv_menu_content;
      HXUITextView tvMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUIFrameLayout.
      return new HxWtTransactionStockPositionMenuItemBinding((HXUIFrameLayout) rootView,
          tvMenuContent, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
