/*
 * Binds the activity_onekey_buy_stock layout, whose root is a FrameLayout, to ten typed view
 * fields. Both inflate methods end in bind, which looks up each required child id in a fixed order
 * and builds the instance only when every lookup succeeds. A missing child stops binding with a
 * NullPointerException naming the first absent id, so no half-filled binding is ever returned.
 * Fields are final and set once in the private constructor, and the root is reached through
 * getRoot.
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
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityOnekeyBuyStockBinding implements ViewBinding {
  /**
   * Private root of the tree, handed out by getRoot; bind casts the root it is given to
   * FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOnkeyApply;

  @NonNull
  public final FrameLayout flOnkeyApply;

  @NonNull
  public final FrameLayout flSelectItem;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ListView listStockListview;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final RelativeLayout rlOperationArea;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvSelectItem;

  /**
   * Private so that instances come only from bind after every lookup has succeeded; each argument
   * lands unchanged in the field of the same name.
   */
  private ActivityOnekeyBuyStockBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOnkeyApply, @NonNull FrameLayout flOnkeyApply,
      @NonNull FrameLayout flSelectItem, @NonNull ImageView imgSelectItem,
      @NonNull ListView listStockListview, @NonNull LinearLayout llDataList,
      @NonNull LinearLayout llSelectLayout, @NonNull RelativeLayout rlOperationArea,
      @NonNull BaseTitle title, @NonNull TextView tvSelectItem) {
    this.rootView = rootView;
    this.btnOnkeyApply = btnOnkeyApply;
    this.flOnkeyApply = flOnkeyApply;
    this.flSelectItem = flSelectItem;
    this.imgSelectItem = imgSelectItem;
    this.listStockListview = listStockListview;
    this.llDataList = llDataList;
    this.llSelectLayout = llSelectLayout;
    this.rlOperationArea = rlOperationArea;
    this.title = title;
    this.tvSelectItem = tvSelectItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyBuyStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeyBuyStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so the inflater can still derive layout params
    // from it, while attaching is left to addView below; with true, inflate would return the
    // parent rather than the layout root.
    View root = inflater.inflate(R.layout.activity_onekey_buy_stock, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnekeyBuyStockBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in {@code id}.
    int id;
    // Lookups follow declaration order, so if several views are absent only the first is reported
    // and the rest are never checked.
    missingId: {
      id = R.id.btn_onkey_apply;
      Button btnOnkeyApply = ViewBindings.findChildViewById(rootView, id);
      if (btnOnkeyApply == null) {
        break missingId;
      }

      id = R.id.fl_onkey_apply;
      FrameLayout flOnkeyApply = ViewBindings.findChildViewById(rootView, id);
      if (flOnkeyApply == null) {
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

      // Reached only when all ten lookups returned non-null; the cast requires the layout root to
      // be a FrameLayout.
      return new ActivityOnekeyBuyStockBinding((FrameLayout) rootView, btnOnkeyApply,
          flOnkeyApply, flSelectItem, imgSelectItem, listStockListview, llDataList, llSelectLayout,
          rlOperationArea, title, tvSelectItem);
    }
    // getResourceName maps the numeric id back to its name; for example, if only fl_select_item is
    // absent, id still holds R.id.fl_select_item and the message ends in its id/fl_select_item
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
