/*
 * Inflates or binds the replace-stock-group dialog layout and keeps typed references to its root
 * HXUILinearLayout and eight descendant views: a title frame, a close icon, a group list, four
 * text views and a divider. inflate always goes through bind, which looks up each ID under the
 * root in declared order and throws on the first absent one. A returned binding therefore never
 * holds a null view. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockDialogContentReplaceStockGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind requires the view it is given to be an
   * HXUILinearLayout itself.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final FrameLayout flTitleLayout;

  @NonNull
  public final HXUIImageView ivCloseBtn;

  @NonNull
  public final HXUIRecyclerView rvGroupList;

  @NonNull
  public final HXUITextView tvDialogTitle;

  @NonNull
  public final HXUITextView tvGuide;

  @NonNull
  public final HXUITextView tvReplaceGroupStockDesc;

  @NonNull
  public final HXUITextView tvSaveBtn;

  @NonNull
  public final HXUIView vContentDivider;

  private HxHqSelfstockDialogContentReplaceStockGroupBinding(@NonNull HXUILinearLayout rootView,
      @NonNull FrameLayout flTitleLayout, @NonNull HXUIImageView ivCloseBtn,
      @NonNull HXUIRecyclerView rvGroupList, @NonNull HXUITextView tvDialogTitle,
      @NonNull HXUITextView tvGuide, @NonNull HXUITextView tvReplaceGroupStockDesc,
      @NonNull HXUITextView tvSaveBtn, @NonNull HXUIView vContentDivider) {
    this.rootView = rootView;
    this.flTitleLayout = flTitleLayout;
    this.ivCloseBtn = ivCloseBtn;
    this.rvGroupList = rvGroupList;
    this.tvDialogTitle = tvDialogTitle;
    this.tvGuide = tvGuide;
    this.tvReplaceGroupStockDesc = tvReplaceGroupStockDesc;
    this.tvSaveBtn = tvSaveBtn;
    this.vContentDivider = vContentDivider;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockDialogContentReplaceStockGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockDialogContentReplaceStockGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than the parent.
    // Attaching is left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_dialog_content_replace_stock_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockDialogContentReplaceStockGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // IDs are checked in field order. For example, if the title frame and close icon are found
      // but rv_group_list is not, id holds rv_group_list at the break, and that name ends up in
      // the exception.
      id = R.id.fl_title_layout;
      FrameLayout flTitleLayout = rootView.findViewById(id);
      if (flTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      HXUIImageView ivCloseBtn = rootView.findViewById(id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      HXUIRecyclerView rvGroupList = rootView.findViewById(id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      HXUITextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      HXUITextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_replace_group_stock_desc;
      HXUITextView tvReplaceGroupStockDesc = rootView.findViewById(id);
      if (tvReplaceGroupStockDesc == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      HXUITextView tvSaveBtn = rootView.findViewById(id);
      if (tvSaveBtn == null) {
        break missingId;
      }

      id = R.id.v_content_divider;
      HXUIView vContentDivider = rootView.findViewById(id);
      if (vContentDivider == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is another view type.
      return new HxHqSelfstockDialogContentReplaceStockGroupBinding((HXUILinearLayout) rootView,
          flTitleLayout, ivCloseBtn, rvGroupList, tvDialogTitle, tvGuide, tvReplaceGroupStockDesc,
          tvSaveBtn, vContentDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
