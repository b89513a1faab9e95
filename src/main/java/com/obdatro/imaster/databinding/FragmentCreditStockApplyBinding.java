/*
 * Gives typed access to sixteen views of the fragment_credit_stock_apply layout, whose root is a
 * FrameLayout rather than a LinearLayout. A caller either inflates through one of the two inflate
 * methods, both of which end in bind, or passes an existing root to bind directly. bind resolves
 * the views one id at a time, from btn_onekey_apply to tv_sz_limit, and hands all sixteen to the
 * private constructor once each is found. Otherwise it throws a NullPointerException naming the
 * first id that failed, so a returned binding never has a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class FragmentCreditStockApplyBinding implements ViewBinding {
  /**
   * Holds the root that bind received; getRoot returns it typed as FrameLayout, matching the cast
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOnekeyApply;

  @NonNull
  public final FrameLayout flOnekeyApply;

  @NonNull
  public final FrameLayout flSelectItem;

  @NonNull
  public final ImageView imgSelectItem;

  /**
   * Typed as the app's InScrollViewListView. findChildViewById casts to this type, so a
   * list_stock_listview of another class in the layout makes bind throw ClassCastException instead
   * of the missing-view exception.
   */
  @NonNull
  public final InScrollViewListView listStockListview;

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
  public final TextView tvKcbLimit;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvNewStockRemind;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvShLimit;

  @NonNull
  public final TextView tvSzLimit;

  /**
   * Private, so instances exist only through bind, where every argument has already been checked
   * against null.
   */
  private FragmentCreditStockApplyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOnekeyApply, @NonNull FrameLayout flOnekeyApply,
      @NonNull FrameLayout flSelectItem, @NonNull ImageView imgSelectItem,
      @NonNull InScrollViewListView listStockListview, @NonNull LinearLayout llDataList,
      @NonNull LinearLayout llOperationArea, @NonNull LinearLayout llSelectLayout,
      @NonNull TextView noContactTitle, @NonNull LinearLayout noStockLayout,
      @NonNull TextView tvKcbLimit, @NonNull TextView tvLimitTitle,
      @NonNull TextView tvNewStockRemind, @NonNull TextView tvSelectItem,
      @NonNull TextView tvShLimit, @NonNull TextView tvSzLimit) {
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
    this.tvKcbLimit = tvKcbLimit;
    this.tvLimitTitle = tvLimitTitle;
    this.tvNewStockRemind = tvNewStockRemind;
    this.tvSelectItem = tvSelectItem;
    this.tvShLimit = tvShLimit;
    this.tvSzLimit = tvSzLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root unchanged, narrowed to FrameLayout by the override's return type.
    return rootView;
  }

  @NonNull
  public static FragmentCreditStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root even when attaching; if it were
    // the parent, bind would search and cast the wrong view. A given parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_credit_stock_apply, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, since attachToParent set to true with a null parent
      // fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditStockApplyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // This is the first check in the chain; when several views are absent, only the earliest one
      // in this order is reported.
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
      InScrollViewListView listStockListview = ViewBindings.findChildViewById(rootView, id);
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

      // The other credit stock bindings also look up no_contact_title. Each binding searches only
      // within its own root, so the shared id does not cross layouts.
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

      id = R.id.tv_kcb_limit;
      TextView tvKcbLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvKcbLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_stock_remind;
      TextView tvNewStockRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStockRemind == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_sh_limit;
      TextView tvShLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvShLimit == null) {
        break missingId;
      }

      id = R.id.tv_sz_limit;
      TextView tvSzLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSzLimit == null) {
        break missingId;
      }

      // The cast to FrameLayout needs the layout's top element to be a FrameLayout; otherwise a
      // ClassCastException is thrown after every lookup has passed.
      return new FragmentCreditStockApplyBinding((FrameLayout) rootView, btnOnekeyApply, flOnekeyApply,
          flSelectItem, imgSelectItem, listStockListview, llDataList, llOperationArea, llSelectLayout,
          noContactTitle, noStockLayout, tvKcbLimit, tvLimitTitle, tvNewStockRemind, tvSelectItem,
          tvShLimit, tvSzLimit);
    }
    // For example, a layout without tv_sz_limit yields "Missing required view with ID:
    // com.obdatro.imaster:id/tv_sz_limit".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate always receive either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
