/*
 * Gives typed access to eleven views of the fragment_credit_stock_order layout under a FrameLayout
 * root, including the app's own CTradeTitleView and WheelView. The inflate methods inflate the
 * layout without attaching it, add it to the parent when asked and pass the root to bind. bind
 * resolves the ids in order, from fl_inner_layout through wv_choose_num, and builds the binding
 * only when all of them resolve. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.ui.widget.WheelView;

public final class FragmentCreditStockOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flInnerLayout;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llPopWheel;

  @NonNull
  public final ListView lvAchieveList;

  @NonNull
  public final LinearLayout noReorderLayout;

  @NonNull
  public final TextView stockPayOrderInstructionTv;

  /**
   * Declared as CTradeTitleView, so the view with id title must be of that class or a subclass;
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final CTradeTitleView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Like title, this field is typed as an app class, so the cast inside findChildViewById makes
   * the layout's view class a requirement of bind.
   */
  @NonNull
  public final WheelView wvChooseNum;

  /**
   * Private; bind is the only caller and passes only non-null views, so every public field of a
   * binding is non-null.
   */
  private FragmentCreditStockOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flInnerLayout, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llPopWheel, @NonNull ListView lvAchieveList,
      @NonNull LinearLayout noReorderLayout, @NonNull TextView stockPayOrderInstructionTv,
      @NonNull CTradeTitleView title, @NonNull TextView tvCancel, @NonNull TextView tvNoData,
      @NonNull TextView tvSubmit, @NonNull WheelView wvChooseNum) {
    this.rootView = rootView;
    this.flInnerLayout = flInnerLayout;
    this.llContentLayout = llContentLayout;
    this.llPopWheel = llPopWheel;
    this.lvAchieveList = lvAchieveList;
    this.noReorderLayout = noReorderLayout;
    this.stockPayOrderInstructionTv = stockPayOrderInstructionTv;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvNoData = tvNoData;
    this.tvSubmit = tvSubmit;
    this.wvChooseNum = wvChooseNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditStockOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditStockOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of the parent, which bind needs for its
    // cast; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_credit_stock_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditStockOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.fl_inner_layout;
      FrameLayout flInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flInnerLayout == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      id = R.id.lv_achieve_list;
      ListView lvAchieveList = ViewBindings.findChildViewById(rootView, id);
      if (lvAchieveList == null) {
        break missingId;
      }

      id = R.id.no_reorder_layout;
      LinearLayout noReorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (noReorderLayout == null) {
        break missingId;
      }

      id = R.id.stock_pay_order_instruction_tv;
      TextView stockPayOrderInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (stockPayOrderInstructionTv == null) {
        break missingId;
      }

      // The id title is generic, but the lookup searches only below this root, so a title view
      // elsewhere in the window is not found.
      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_choose_num;
      WheelView wvChooseNum = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseNum == null) {
        break missingId;
      }

      // Requires a FrameLayout root; with any other root type this cast throws ClassCastException
      // even though every lookup passed.
      return new FragmentCreditStockOrderBinding((FrameLayout) rootView, flInnerLayout, llContentLayout,
          llPopWheel, lvAchieveList, noReorderLayout, stockPayOrderInstructionTv, title, tvCancel,
          tvNoData, tvSubmit, wvChooseNum);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.obdatro.imaster:id/wv_choose_num".
    String missingId = rootView.getResources().getResourceName(id);
    // If both tv_cancel and wv_choose_num are missing, tv_cancel is checked first and is the only
    // one named here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
