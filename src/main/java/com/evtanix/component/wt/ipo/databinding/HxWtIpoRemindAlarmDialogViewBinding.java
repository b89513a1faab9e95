/*
 * Binds hx_wt_ipo_remind_alarm_dialog_view, whose root is a scroll view, to two children: a linear
 * container and a text tip. inflate builds the tree and hands it to bind. bind resolves
 * new_stock_area_container and then stock_num_tip, and stores them with the root in final fields.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindAlarmDialogViewBinding implements ViewBinding {
  /**
   * Typed as HXUIScrollView, so getRoot gives callers the scroll view directly without a cast.
   */
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUILinearLayout newStockAreaContainer;

  @NonNull
  public final HXUITextView stockNumTip;

  private HxWtIpoRemindAlarmDialogViewBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUILinearLayout newStockAreaContainer, @NonNull HXUITextView stockNumTip) {
    this.rootView = rootView;
    this.newStockAreaContainer = newStockAreaContainer;
    this.stockNumTip = stockNumTip;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoRemindAlarmDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoRemindAlarmDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than parent. When
    // attachToParent is true the root is added to parent below, and parent must then not be null.
    View root = inflater.inflate(R.layout.hx_wt_ipo_remind_alarm_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoRemindAlarmDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If new_stock_area_container is absent, the break skips the second lookup, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.new_stock_area_container;
      HXUILinearLayout newStockAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (newStockAreaContainer == null) {
        break missingId;
      }

      id = R.id.stock_num_tip;
      HXUITextView stockNumTip = ViewBindings.findChildViewById(rootView, id);
      if (stockNumTip == null) {
        break missingId;
      }

      // The cast to HXUIScrollView throws ClassCastException on any other root type.
      return new HxWtIpoRemindAlarmDialogViewBinding((HXUIScrollView) rootView,
          newStockAreaContainer, stockNumTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
