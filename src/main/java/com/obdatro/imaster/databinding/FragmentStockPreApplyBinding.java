/*
 * Binds the fragment_stock_pre_apply layout, with a RelativeLayout root, to sixteen required child
 * views. These include a button, two frame layouts, an image, a list, four linear layouts, a
 * nested relative layout, four TextViews and two WheelViews. As in the other bindings, both
 * inflate overloads funnel into bind, which checks the ids one at a time in field order. bind
 * throws on the first one it cannot find, so any instance it returns has all sixteen fields
 * populated. Adding a required view means extending the fields, the constructor, the lookup chain
 * and the final constructor call together.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.widget.WheelView;

public final class FragmentStockPreApplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its input to RelativeLayout, so any other root type throws a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPreApply;

  @NonNull
  public final FrameLayout flInnerLayout;

  @NonNull
  public final FrameLayout flPreApply;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ListView listPreApplyStock;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llPopWheel;

  @NonNull
  public final LinearLayout llPreapplySetTime;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final RelativeLayout rlOperationArea;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final TextView tvSubmit;

  /**
   * findChildViewById is generic, so the lookup result is cast to WheelView when it is assigned in
   * bind. A view with this id but another class throws a ClassCastException there, not a
   * missing-view error.
   */
  @NonNull
  public final WheelView wvChooseHour;

  @NonNull
  public final WheelView wvChooseMinute;

  /**
   * Its parameter order must match the argument order in bind's final call. Many of the parameters
   * share a type, such as the four LinearLayouts and the four TextViews, so a swap would still
   * compile but bind the wrong views.
   */
  private FragmentStockPreApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPreApply, @NonNull FrameLayout flInnerLayout,
      @NonNull FrameLayout flPreApply, @NonNull ImageView imgSelectItem,
      @NonNull ListView listPreApplyStock, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llPopWheel, @NonNull LinearLayout llPreapplySetTime,
      @NonNull LinearLayout llSelectLayout, @NonNull RelativeLayout rlOperationArea,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectItem, @NonNull TextView tvSetTime,
      @NonNull TextView tvSubmit, @NonNull WheelView wvChooseHour, @NonNull WheelView wvChooseMinute) {
    this.rootView = rootView;
    this.btnPreApply = btnPreApply;
    this.flInnerLayout = flInnerLayout;
    this.flPreApply = flPreApply;
    this.imgSelectItem = imgSelectItem;
    this.listPreApplyStock = listPreApplyStock;
    this.llBottomLayout = llBottomLayout;
    this.llPopWheel = llPopWheel;
    this.llPreapplySetTime = llPreapplySetTime;
    this.llSelectLayout = llSelectLayout;
    this.rlOperationArea = rlOperationArea;
    this.tvCancel = tvCancel;
    this.tvSelectItem = tvSelectItem;
    this.tvSetTime = tvSetTime;
    this.tvSubmit = tvSubmit;
    this.wvChooseHour = wvChooseHour;
    this.wvChooseMinute = wvChooseMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockPreApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockPreApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below does the attaching,
    // so the returned View stays the layout root that bind expects. attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_stock_pre_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockPreApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // The first of sixteen checks. Each one sets id before its lookup, so a break always leaves
      // id naming the view that was not found.
      id = R.id.btn_pre_apply;
      Button btnPreApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPreApply == null) {
        break missingId;
      }

      id = R.id.fl_inner_layout;
      FrameLayout flInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flInnerLayout == null) {
        break missingId;
      }

      id = R.id.fl_pre_apply;
      FrameLayout flPreApply = ViewBindings.findChildViewById(rootView, id);
      if (flPreApply == null) {
        break missingId;
      }

      id = R.id.img_select_item;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.list_pre_apply_stock;
      ListView listPreApplyStock = ViewBindings.findChildViewById(rootView, id);
      if (listPreApplyStock == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      id = R.id.ll_preapply_set_time;
      LinearLayout llPreapplySetTime = ViewBindings.findChildViewById(rootView, id);
      if (llPreapplySetTime == null) {
        break missingId;
      }

      id = R.id.ll_select_layout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      id = R.id.rl_operation_area;
      RelativeLayout rlOperationArea = ViewBindings.findChildViewById(rootView, id);
      if (rlOperationArea == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The two wheel lookups come last. A layout lacking only wv_choose_minute still passes the
      // fifteen earlier checks and is reported by that id alone.
      id = R.id.wv_choose_hour;
      WheelView wvChooseHour = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseHour == null) {
        break missingId;
      }

      id = R.id.wv_choose_minute;
      WheelView wvChooseMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseMinute == null) {
        break missingId;
      }

      // Reached only when every one of the sixteen lookups returned a view. The arguments follow
      // the constructor's parameter order.
      return new FragmentStockPreApplyBinding((RelativeLayout) rootView, btnPreApply, flInnerLayout,
          flPreApply, imgSelectItem, listPreApplyStock, llBottomLayout, llPopWheel,
          llPreapplySetTime, llSelectLayout, rlOperationArea, tvCancel, tvSelectItem, tvSetTime,
          tvSubmit, wvChooseHour, wvChooseMinute);
    }
    // Turns the failed id into its full resource name, for example the entry btn_pre_apply when
    // the button is absent, and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
