/*
 * Binds hx_wt_ipo_remind_purchase_dialog_detail_view. inflate builds the tree, and bind resolves
 * debt_kcb_tip, stock_list_layout, tip_message and tv_tip_view under an HXUILinearLayout root. The
 * three text views and the stockListLayout container are stored in final fields. Setting text or
 * adding rows to the container is left to callers.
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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindPurchaseDialogDetailViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView debtKcbTip;

  /**
   * The only container among the bound children. The binding leaves it as inflated, so any child
   * views come from the layout or from callers.
   */
  @NonNull
  public final HXUILinearLayout stockListLayout;

  @NonNull
  public final HXUITextView tipMessage;

  @NonNull
  public final HXUITextView tvTipView;

  private HxWtIpoRemindPurchaseDialogDetailViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView debtKcbTip, @NonNull HXUILinearLayout stockListLayout,
      @NonNull HXUITextView tipMessage, @NonNull HXUITextView tvTipView) {
    this.rootView = rootView;
    this.debtKcbTip = debtKcbTip;
    this.stockListLayout = stockListLayout;
    this.tipMessage = tipMessage;
    this.tvTipView = tvTipView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoRemindPurchaseDialogDetailViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false lets the root pick up parent's layout params without being added. The
   * explicit addView attaches it only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static HxWtIpoRemindPurchaseDialogDetailViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_remind_purchase_dialog_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoRemindPurchaseDialogDetailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id at the failed lookup, so the exception names it. If tip_message alone is
    // missing, debt_kcb_tip and stock_list_layout are found and the message names tip_message.
    missingId: {
      id = R.id.debt_kcb_tip;
      HXUITextView debtKcbTip = ViewBindings.findChildViewById(rootView, id);
      if (debtKcbTip == null) {
        break missingId;
      }

      id = R.id.stock_list_layout;
      HXUILinearLayout stockListLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockListLayout == null) {
        break missingId;
      }

      id = R.id.tip_message;
      HXUITextView tipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipMessage == null) {
        break missingId;
      }

      id = R.id.tv_tip_view;
      HXUITextView tvTipView = ViewBindings.findChildViewById(rootView, id);
      if (tvTipView == null) {
        break missingId;
      }

      return new HxWtIpoRemindPurchaseDialogDetailViewBinding((HXUILinearLayout) rootView,
          debtKcbTip, stockListLayout, tipMessage, tvTipView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
