/*
 * Wraps the layout hx_wt_margin_selet_buy_type_bottom_sheet_dialog_layout in an object that
 * exposes its HXUIConstraintLayout root and five child views, among them the rvItems list and the
 * btConfirm container. inflate produces the view tree, and bind resolves the five ids in a fixed
 * order. The object is constructed only after all five are found. The first id that resolves to no
 * view stops the lookups and is named in a thrown NullPointerException.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginSeletBuyTypeBottomSheetDialogLayoutBinding implements ViewBinding {
  /**
   * Same class as clOne but a different object: clOne comes from a search among the root's
   * descendants, so it can never be the root itself.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUILinearLayout btConfirm;

  @NonNull
  public final HXUIConstraintLayout clOne;

  @NonNull
  public final HXUIImageView ivCancle;

  @NonNull
  public final HXUIRecyclerView rvItems;

  @NonNull
  public final HXUITextView tvBottomDialogTitle;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private HxWtMarginSeletBuyTypeBottomSheetDialogLayoutBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull HXUILinearLayout btConfirm,
      @NonNull HXUIConstraintLayout clOne, @NonNull HXUIImageView ivCancle,
      @NonNull HXUIRecyclerView rvItems, @NonNull HXUITextView tvBottomDialogTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clOne = clOne;
    this.ivCancle = ivCancle;
    this.rvItems = rvItems;
    this.tvBottomDialogTitle = tvBottomDialogTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    // Returns the view originally handed to bind, typed as HXUIConstraintLayout, which the cast in
    // bind guarantees.
    return rootView;
  }

  @NonNull
  public static HxWtMarginSeletBuyTypeBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root, so whatever hosts this layout must add it to its own container or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginSeletBuyTypeBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; the root is added to it below only if
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.hx_wt_margin_selet_buy_type_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginSeletBuyTypeBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run bt_confirm, cl_one, iv_cancle, rv_items, tv_bottom_dialog_title; if both
      // iv_cancle and rv_items are missing, the exception names iv_cancle, because the search
      // stops at the first failure.
      id = R.id.bt_confirm;
      HXUILinearLayout btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cl_one;
      HXUIConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.iv_cancle;
      HXUIImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      // rv_items must resolve to an HXUIRecyclerView; a view of another class with this id fails
      // the implied cast with a ClassCastException rather than reaching the null check.
      HXUIRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_bottom_dialog_title;
      HXUITextView tvBottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDialogTitle == null) {
        break missingId;
      }

      // The root is cast to HXUIConstraintLayout, so the layout's outer element must be that class
      // or a subclass, otherwise a ClassCastException is thrown here.
      return new HxWtMarginSeletBuyTypeBottomSheetDialogLayoutBinding(
          (HXUIConstraintLayout) rootView, btConfirm, clOne, ivCancle, rvItems, tvBottomDialogTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
