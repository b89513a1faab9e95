/*
 * Binds hx_wt_ipo_remind_alarm_item_view, a RelativeLayout holding three pairs of text views:
 * stockCode, stockName and stockSgjg, each with a Text and a Value view. inflate builds one item,
 * and bind resolves all six children in declaration order and stores them in final fields. Each
 * inflate call creates a new tree and a new binding, so several items can exist at once, each with
 * its own fields.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindAlarmItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields come in Text and Value pairs that share a prefix. The binding itself sets no text on
   * either view.
   */
  @NonNull
  public final HXUITextView stockCodeText;

  @NonNull
  public final HXUITextView stockCodeValue;

  @NonNull
  public final HXUITextView stockNameText;

  @NonNull
  public final HXUITextView stockNameValue;

  @NonNull
  public final HXUITextView stockSgjgText;

  @NonNull
  public final HXUITextView stockSgjgValue;

  /**
   * The six views arrive in the same order bind looks them up. All are required, so none is null
   * after construction.
   */
  private HxWtIpoRemindAlarmItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUITextView stockCodeText, @NonNull HXUITextView stockCodeValue,
      @NonNull HXUITextView stockNameText, @NonNull HXUITextView stockNameValue,
      @NonNull HXUITextView stockSgjgText, @NonNull HXUITextView stockSgjgValue) {
    this.rootView = rootView;
    this.stockCodeText = stockCodeText;
    this.stockCodeValue = stockCodeValue;
    this.stockNameText = stockNameText;
    this.stockNameValue = stockNameValue;
    this.stockSgjgText = stockSgjgText;
    this.stockSgjgValue = stockSgjgValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoRemindAlarmItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the RelativeLayout root without attaching it. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static HxWtIpoRemindAlarmItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_remind_alarm_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoRemindAlarmItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup so the throw after the block can name the one that failed.
    // For example, if only stock_sgjg_value is missing, five lookups succeed and the message names
    // stock_sgjg_value.
    missingId: {
      id = R.id.stock_code_text;
      HXUITextView stockCodeText = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeText == null) {
        break missingId;
      }

      id = R.id.stock_code_value;
      HXUITextView stockCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeValue == null) {
        break missingId;
      }

      id = R.id.stock_name_text;
      HXUITextView stockNameText = ViewBindings.findChildViewById(rootView, id);
      if (stockNameText == null) {
        break missingId;
      }

      id = R.id.stock_name_value;
      HXUITextView stockNameValue = ViewBindings.findChildViewById(rootView, id);
      if (stockNameValue == null) {
        break missingId;
      }

      id = R.id.stock_sgjg_text;
      HXUITextView stockSgjgText = ViewBindings.findChildViewById(rootView, id);
      if (stockSgjgText == null) {
        break missingId;
      }

      id = R.id.stock_sgjg_value;
      HXUITextView stockSgjgValue = ViewBindings.findChildViewById(rootView, id);
      if (stockSgjgValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new HxWtIpoRemindAlarmItemViewBinding((RelativeLayout) rootView, stockCodeText,
          stockCodeValue, stockNameText, stockNameValue, stockSgjgText, stockSgjgValue);
    }
    // Reached only by break, never when all six views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
