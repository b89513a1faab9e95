/*
 * Binds the activity_stock_pay_order layout, exposing three buttons, a DragSortListView, two
 * nested LinearLayouts, two text views and a BaseTitle. Either inflate overload builds the tree
 * and hands the root to bind. bind checks nine ids in a fixed order and throws on the first one
 * absent. The root is itself a LinearLayout, separate from llContentLayout and saveLayout, which
 * bind finds among the root's descendants.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;

public final class ActivityStockPayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOrderApply;

  @NonNull
  public final Button btnSave;

  /**
   * The view under dslv_achieve_list must be a DragSortListView or a subclass, or the assignment
   * in bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final DragSortListView dslvAchieveList;

  /**
   * llContentLayout and saveLayout are LinearLayouts inside the root, not the root itself;
   * findChildViewById skips the view it is called on, so the root's own id would not match.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView stockPayOrderInstructionTv;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvNoData;

  private ActivityStockPayOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOrderApply, @NonNull Button btnSave,
      @NonNull DragSortListView dslvAchieveList, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout saveLayout, @NonNull TextView stockPayOrderInstructionTv,
      @NonNull BaseTitle title, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOrderApply = btnOrderApply;
    this.btnSave = btnSave;
    this.dslvAchieveList = dslvAchieveList;
    this.llContentLayout = llContentLayout;
    this.saveLayout = saveLayout;
    this.stockPayOrderInstructionTv = stockPayOrderInstructionTv;
    this.title = title;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the parent, when given, only contributes layout
    // params.
    View root = inflater.inflate(R.layout.activity_stock_pay_order, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockPayOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order: btn_cancel, btn_order_apply, btn_save, dslv_achieve_list, ll_content_layout,
    // save_layout, stock_pay_order_instruction_tv, title, tv_no_data. For example, if save_layout
    // is missing, the first five are found, the sixth check breaks out, and the last three are
    // never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_order_apply;
      Button btnOrderApply = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dslv_achieve_list;
      DragSortListView dslvAchieveList = ViewBindings.findChildViewById(rootView, id);
      if (dslvAchieveList == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.stock_pay_order_instruction_tv;
      TextView stockPayOrderInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (stockPayOrderInstructionTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the arguments follow the constructor's
      // parameter order, and the cast needs a LinearLayout root.
      return new ActivityStockPayOrderBinding((LinearLayout) rootView, btnCancel, btnOrderApply,
          btnSave, dslvAchieveList, llContentLayout, saveLayout, stockPayOrderInstructionTv, title,
          tvNoData);
    }
    // id holds the id whose lookup returned null, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
