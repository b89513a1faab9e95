/*
 * Wraps one item of the purchase confirm dialog, rooted in an HXUILinearLayout. The item holds
 * four views of three widget classes: a plain text view for the code, two font-fit views for name
 * and price, and an auto-adapt view for the number. Inflating and binding an existing view both go
 * through bind, which checks each id in turn and throws on the first missing one.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseConfirmDialogItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUIFontFitTextView tvStockName;

  /**
   * This field is the only one of type HXUIAutoAdaptContentTextView; its lookup below infers that
   * type from the variable.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockNum;

  @NonNull
  public final HXUIFontFitTextView tvStockPrice;

  private HxWtIpoPurchaseConfirmDialogItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvStockCode, @NonNull HXUIFontFitTextView tvStockName,
      @NonNull HXUIAutoAdaptContentTextView tvStockNum,
      @NonNull HXUIFontFitTextView tvStockPrice) {
    this.rootView = rootView;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvStockNum = tvStockNum;
    this.tvStockPrice = tvStockPrice;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseConfirmDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseConfirmDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument, inflate returns the item view rather than the parent, while
    // the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_confirm_dialog_item, parent, false);
    // This call throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseConfirmDialogItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUIFontFitTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      // The generic lookup is cast to the declared variable type, so a view with this id but of
      // another class throws ClassCastException instead of returning null.
      HXUIAutoAdaptContentTextView tvStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      HXUIFontFitTextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      // All four children are non-null at this point; the root is cast only here.
      return new HxWtIpoPurchaseConfirmDialogItemBinding((HXUILinearLayout) rootView, tvStockCode,
          tvStockName, tvStockNum, tvStockPrice);
    }
    // The id left from the failed lookup is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
