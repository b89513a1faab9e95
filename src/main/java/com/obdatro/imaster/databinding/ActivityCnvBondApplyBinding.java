/*
 * Binds the activity_cnv_bond_apply layout to eleven typed views under a LinearLayout root: a
 * button, two frame layouts, an image view, a list view, four other layouts and two text views.
 * Callers inflate the layout or pass an existing root to bind, and both routes reach the same
 * checks. bind finds each id in a fixed order, stops at the first one that is absent and reports
 * it as a NullPointerException. When all are found, it casts the root and hands every view to the
 * private constructor, so a binding exists only with all fields set.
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

public final class ActivityCnvBondApplyBinding implements ViewBinding {
  /**
   * The root stays private and is handed out through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOnekeyApply;

  @NonNull
  public final FrameLayout flOnekeyApply;

  @NonNull
  public final FrameLayout flSelectItem;

  @NonNull
  public final ImageView imgSelectItem;

  /**
   * This class only holds the reference and sets no adapter or data on it.
   */
  @NonNull
  public final ListView listStockListview;

  @NonNull
  public final LinearLayout llOperationArea;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final TextView noContactTitle;

  @NonNull
  public final LinearLayout noStockLayout;

  /**
   * The only RelativeLayout among the bound views. If the layout puts another view type under
   * rl_data_list, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlDataList;

  @NonNull
  public final TextView tvSelectItem;

  /**
   * Takes the eleven views in the same order bind finds them and stores them without checks.
   */
  private ActivityCnvBondApplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOnekeyApply, @NonNull FrameLayout flOnekeyApply,
      @NonNull FrameLayout flSelectItem, @NonNull ImageView imgSelectItem,
      @NonNull ListView listStockListview, @NonNull LinearLayout llOperationArea,
      @NonNull LinearLayout llSelectLayout, @NonNull TextView noContactTitle,
      @NonNull LinearLayout noStockLayout, @NonNull RelativeLayout rlDataList,
      @NonNull TextView tvSelectItem) {
    this.rootView = rootView;
    this.btnOnekeyApply = btnOnekeyApply;
    this.flOnekeyApply = flOnekeyApply;
    this.flSelectItem = flSelectItem;
    this.imgSelectItem = imgSelectItem;
    this.listStockListview = listStockListview;
    this.llOperationArea = llOperationArea;
    this.llSelectLayout = llSelectLayout;
    this.noContactTitle = noContactTitle;
    this.noStockLayout = noStockLayout;
    this.rlDataList = rlDataList;
    this.tvSelectItem = tvSelectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCnvBondApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so the root gets no parent layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCnvBondApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root itself, which is what bind
    // expects. With true, it would return parent instead.
    View root = inflater.inflate(R.layout.activity_cnv_bond_apply, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCnvBondApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Order matters for reporting. If both fl_select_item and tv_select_item are missing, the
      // check for fl_select_item comes third and breaks first, so the error names fl_select_item
      // and tv_select_item is never looked up.
      id = R.id.btn_onekey_apply;
      Button btnOnekeyApply = ViewBindings.findChildViewById(rootView, id);
      if (btnOnekeyApply == null) {
        break missingId;
      }

      id = R.id.fl_onekey_apply;
      FrameLayout flOnekeyApply = ViewBindings.findChildViewById(rootView, id);
      if (flOnekeyApply == null) {
        break missingId;
      }

      id = R.id.fl_select_item;
      FrameLayout flSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (flSelectItem == null) {
        break missingId;
      }

      id = R.id.img_select_item;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.list_stock_listview;
      ListView listStockListview = ViewBindings.findChildViewById(rootView, id);
      if (listStockListview == null) {
        break missingId;
      }

      id = R.id.ll_operation_area;
      LinearLayout llOperationArea = ViewBindings.findChildViewById(rootView, id);
      if (llOperationArea == null) {
        break missingId;
      }

      id = R.id.ll_select_layout;
      LinearLayout llSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLayout == null) {
        break missingId;
      }

      id = R.id.no_contact_title;
      TextView noContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactTitle == null) {
        break missingId;
      }

      id = R.id.no_stock_layout;
      LinearLayout noStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (noStockLayout == null) {
        break missingId;
      }

      id = R.id.rl_data_list;
      RelativeLayout rlDataList = ViewBindings.findChildViewById(rootView, id);
      if (rlDataList == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      // All eleven lookups returned non-null views to get here. The root cast can still throw a
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityCnvBondApplyBinding((LinearLayout) rootView, btnOnekeyApply, flOnekeyApply,
          flSelectItem, imgSelectItem, listStockListview, llOperationArea, llSelectLayout,
          noContactTitle, noStockLayout, rlDataList, tvSelectItem);
    }
    // Turns the id into a readable name, for example com.obdatro.imaster:id/no_stock_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
