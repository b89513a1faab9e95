/*
 * Binds the eleven named views of layout fragment_today_inquiry, whose root is a FrameLayout, to
 * public final fields. inflate turns the layout into a view tree and ends by calling bind. bind
 * resolves each id in a fixed order under the root. It stops at the first id not found and throws
 * a NullPointerException naming it; otherwise it passes every view and the root to the private
 * constructor. The fields are assigned once, so a binding stays tied to the tree it was built
 * from.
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

public final class FragmentTodayInquiryBinding implements ViewBinding {
  /**
   * getRoot returns this typed as FrameLayout, matching the cast in bind.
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

  @NonNull
  public final ListView listStockListview;

  @NonNull
  public final TextView listStockTip;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final LinearLayout llSelectLayout;

  @NonNull
  public final LinearLayout noStockLayout;

  @NonNull
  public final TextView noStockText;

  @NonNull
  public final TextView tvSelectItem;

  /**
   * bind is the sole caller and passes each view only after its null check.
   */
  private FragmentTodayInquiryBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOnekeyApply, @NonNull FrameLayout flOnekeyApply,
      @NonNull FrameLayout flSelectItem, @NonNull ImageView imgSelectItem,
      @NonNull ListView listStockListview, @NonNull TextView listStockTip,
      @NonNull LinearLayout llDataList, @NonNull LinearLayout llSelectLayout,
      @NonNull LinearLayout noStockLayout, @NonNull TextView noStockText,
      @NonNull TextView tvSelectItem) {
    this.rootView = rootView;
    this.btnOnekeyApply = btnOnekeyApply;
    this.flOnekeyApply = flOnekeyApply;
    this.flSelectItem = flSelectItem;
    this.imgSelectItem = imgSelectItem;
    this.listStockListview = listStockListview;
    this.listStockTip = listStockTip;
    this.llDataList = llDataList;
    this.llSelectLayout = llSelectLayout;
    this.noStockLayout = noStockLayout;
    this.noStockText = noStockText;
    this.tvSelectItem = tvSelectItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which bind needs. When
    // attachToParent is true, the view is added afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_today_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayInquiryBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_onekey_apply;
      // The lookup assigns without an explicit cast; if the view under this id is not a Button,
      // ClassCastException is thrown here rather than the missing-view error.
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
      // Example: if the first four views are present and list_stock_listview is not, the block is
      // left here with id set to R.id.list_stock_listview. Later lookups, such as tv_select_item,
      // are never attempted.
      ListView listStockListview = ViewBindings.findChildViewById(rootView, id);
      if (listStockListview == null) {
        break missingId;
      }

      id = R.id.list_stock_tip;
      TextView listStockTip = ViewBindings.findChildViewById(rootView, id);
      if (listStockTip == null) {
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

      id = R.id.no_stock_layout;
      LinearLayout noStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (noStockLayout == null) {
        break missingId;
      }

      id = R.id.no_stock_text;
      TextView noStockText = ViewBindings.findChildViewById(rootView, id);
      if (noStockText == null) {
        break missingId;
      }

      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and the argument order must match the constructor's
      // parameter list.
      return new FragmentTodayInquiryBinding((FrameLayout) rootView, btnOnekeyApply, flOnekeyApply,
          flSelectItem, imgSelectItem, listStockListview, listStockTip, llDataList, llSelectLayout,
          noStockLayout, noStockText, tvSelectItem);
    }
    // getResourceName turns the numeric id into a package:type/entry name. The message then reads
    // "Missing required view with ID: " followed by a name ending in id/list_stock_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
