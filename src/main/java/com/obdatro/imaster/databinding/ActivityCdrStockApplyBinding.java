/*
 * Binds the activity_cdr_stock_apply layout to thirteen typed fields: several LinearLayouts and
 * FrameLayouts, a ListView, a Button, an ImageView, three TextViews and a BaseTitle. inflate turns
 * the layout into a tree under a LinearLayout root and hands it to bind. bind looks up every child
 * by id in a fixed order and returns a holder only when all were found. Because the holder is
 * built in one step from non-null views, every public field stays set for the holder's lifetime
 * and can be used directly.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityCdrStockApplyBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot. Its LinearLayout type is enforced by the cast in
   * bind.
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
   * The binding only holds this reference and sets no adapter, so the owner has to attach one
   * before the list shows any rows.
   */
  @NonNull
  public final ListView listStockListview;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final LinearLayout llOperationArea;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final TextView noContactTitle;

  @NonNull
  public final LinearLayout noStockLayout;

  /**
   * Same BaseTitle type that the notice-stock binding uses for its own id title.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvTodayLimit;

  /**
   * Arguments are positional and match the order bind finds the views. Swapping two of the same
   * type, such as the four LinearLayouts, would still compile but would bind the wrong views.
   */
  private ActivityCdrStockApplyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOnekeyApply, @NonNull FrameLayout flOnekeyApply,
      @NonNull FrameLayout flSelectItem, @NonNull ImageView imgSelectItem,
      @NonNull ListView listStockListview, @NonNull LinearLayout llDataList,
      @NonNull LinearLayout llOperationArea, @NonNull LinearLayout llSelectLayout,
      @NonNull TextView noContactTitle, @NonNull LinearLayout noStockLayout,
      @NonNull BaseTitle title, @NonNull TextView tvSelectItem, @NonNull TextView tvTodayLimit) {
    this.rootView = rootView;
    this.btnOnekeyApply = btnOnekeyApply;
    this.flOnekeyApply = flOnekeyApply;
    this.flSelectItem = flSelectItem;
    this.imgSelectItem = imgSelectItem;
    this.listStockListview = listStockListview;
    this.llDataList = llDataList;
    this.llOperationArea = llOperationArea;
    this.llSelectLayout = llSelectLayout;
    this.noContactTitle = noContactTitle;
    this.noStockLayout = noStockLayout;
    this.title = title;
    this.tvSelectItem = tvSelectItem;
    this.tvTodayLimit = tvTodayLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdrStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a standalone tree through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdrStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root joins parent below, and only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cdr_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdrStockApplyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block with id left at the failed id, so control skips the
    // constructor and reaches the throw below.
    missingId: {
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
      // The result type is inferred from the variable, so the cast to ListView happens at this
      // assignment and fails here if list_stock_listview is some other class.
      ListView listStockListview = ViewBindings.findChildViewById(rootView, id);
      if (listStockListview == null) {
        break missingId;
      }

      id = R.id.ll_data_list;
      LinearLayout llDataList = ViewBindings.findChildViewById(rootView, id);
      if (llDataList == null) {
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

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_today_limit;
      TextView tvTodayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLimit == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws a ClassCastException if bind was called with a view
      // of another type.
      return new ActivityCdrStockApplyBinding((LinearLayout) rootView, btnOnekeyApply,
          flOnekeyApply, flSelectItem, imgSelectItem, listStockListview, llDataList,
          llOperationArea, llSelectLayout, noContactTitle, noStockLayout, title, tvSelectItem,
          tvTodayLimit);
    }
    // Example: if every lookup succeeds up to tv_today_limit and that one returns null, id is
    // R.id.tv_today_limit. The message then reads "Missing required view with ID: " followed by a
    // name ending in id/tv_today_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
