/*
 * Binds the activity_tech_stock_apply layout and exposes thirteen of its views as typed fields
 * under a LinearLayout root. The inflate overloads build the tree and hand its root to bind. bind
 * looks up each required view by id in a fixed order, stops at the first absent one and reports it
 * with a NullPointerException. Only a complete set of views reaches the private constructor, so
 * code holding a binding can use any field without a null check.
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

public final class ActivityTechStockApplyBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; a root of another type ends in a
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, this takes the type bind assigns it, so a view of another class under
   * btn_onekey_apply fails with a ClassCastException during binding.
   */
  @NonNull
  public final Button btnOnekeyApply;

  @NonNull
  public final FrameLayout flOnekeyApply;

  @NonNull
  public final FrameLayout flSelectItem;

  @NonNull
  public final ImageView imgSelectItem;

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

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvTodayLimit;

  /**
   * Private, so bind is the only place a binding is created, and it does so only after all
   * thirteen lookups succeed.
   */
  private ActivityTechStockApplyBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTechStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; parent only lends layout params, so the returned view
   * is the layout root that bind expects. With attachToParent true the root is added by addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActivityTechStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tech_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree made from this layout, including one inflated elsewhere, and either
   * returns a full binding or throws.
   */
  @NonNull
  public static ActivityTechStockApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order sets which id is reported: with btn_onekey_apply present but both
    // img_select_item and tv_today_limit missing, the block is left at img_select_item.
    missingId: {
      id = R.id.btn_onekey_apply;
      // findChildViewById returns null when nothing under rootView has the id; that null is the
      // only thing that breaks out of the block.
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

      // Every local here was checked against null above, so none of the constructor's arguments is
      // null.
      return new ActivityTechStockApplyBinding((LinearLayout) rootView, btnOnekeyApply,
          flOnekeyApply, flSelectItem, imgSelectItem, listStockListview, llDataList,
          llOperationArea, llSelectLayout, noContactTitle, noStockLayout, title, tvSelectItem,
          tvTodayLimit);
    }
    // getResourceName turns the id into its package-qualified name, for example
    // com.obdatro.imaster:id/btn_onekey_apply when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this see a NullPointerException, and the message is the only place the
    // missing id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
