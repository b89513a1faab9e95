/*
 * Binds the fragment_stock_apply layout, whose root is a FrameLayout, to sixteen typed fields: one
 * Button, two FrameLayouts, one ImageView, one ListView, four LinearLayouts and seven TextViews.
 * inflate builds the tree and passes its root to bind, which is also usable on an existing tree.
 * bind resolves all sixteen children by id in a fixed order and returns a binding only if none is
 * missing.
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

/**
 * Unlike the search bindings, getRoot here returns a FrameLayout, matching the type the root is
 * cast to in bind.
 */
public final class FragmentStockApplyBinding implements ViewBinding {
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
  public final TextView tvKcbLimit;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvShLimit;

  @NonNull
  public final TextView tvSzLimit;

  @NonNull
  public final TextView txtApplyTopTip;

  /**
   * Seven parameters are TextViews and four are LinearLayouts, so a swapped argument in bind's
   * constructor call would compile yet bind a field to the wrong view. The call must follow this
   * parameter order.
   */
  private FragmentStockApplyBinding(@NonNull FrameLayout rootView, @NonNull Button btnOnekeyApply,
      @NonNull FrameLayout flOnekeyApply, @NonNull FrameLayout flSelectItem,
      @NonNull ImageView imgSelectItem, @NonNull ListView listStockListview,
      @NonNull LinearLayout llDataList, @NonNull LinearLayout llOperationArea,
      @NonNull LinearLayout llSelectLayout, @NonNull TextView noContactTitle,
      @NonNull LinearLayout noStockLayout, @NonNull TextView tvKcbLimit,
      @NonNull TextView tvLimitTitle, @NonNull TextView tvSelectItem, @NonNull TextView tvShLimit,
      @NonNull TextView tvSzLimit, @NonNull TextView txtApplyTopTip) {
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
    this.tvSelectItem = tvSelectItem;
    this.tvShLimit = tvShLimit;
    this.tvSzLimit = tvSzLimit;
    this.txtApplyTopTip = txtApplyTopTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the FrameLayout root itself rather than
    // the parent; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_stock_apply, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    @SuppressWarnings("unused")
    int id;
    // The lookups follow the field order. If btn_onekey_apply is present but fl_onekey_apply and
    // tv_sh_limit are both missing, the break happens at the second check with id set to
    // R.id.fl_onekey_apply. Only that name appears in the exception, and the other fourteen
    // lookups never run.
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

      id = R.id.txt_apply_top_tip;
      TextView txtApplyTopTip = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyTopTip == null) {
        break missingId;
      }

      // Reaching this line means all sixteen lookups returned views. The root is cast to
      // FrameLayout, so bind throws ClassCastException if given a root of another type.
      return new FragmentStockApplyBinding((FrameLayout) rootView, btnOnekeyApply, flOnekeyApply,
          flSelectItem, imgSelectItem, listStockListview, llDataList, llOperationArea,
          llSelectLayout, noContactTitle, noStockLayout, tvKcbLimit, tvLimitTitle, tvSelectItem,
          tvShLimit, tvSzLimit, txtApplyTopTip);
    }
    // getResourceName converts the id left by the failing lookup into its resource name, for
    // instance one ending in id/fl_onekey_apply in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
