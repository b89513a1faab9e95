/*
 * Inflates or binds the remove-group dialog layout and keeps typed references to its root
 * ConstraintLayout and four children, one of which is a ConstraintLayout Group. inflate hands the
 * new root to bind, which finds each ID in declared order and throws naming the first one that is
 * absent. A returned binding therefore holds no null views.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockDialogRemoveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that passes its visibility on to the views it references, so hiding
   * it hides all of them. It draws nothing itself.
   */
  @NonNull
  public final Group groupReserveGroupStock;

  @NonNull
  public final HXUIImageView ivReserveGroupStock;

  @NonNull
  public final HXUITextView tvRemoveGroupTitleHint;

  @NonNull
  public final HXUITextView tvReserveGroupStockDesc;

  private HxHqSelfstockDialogRemoveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupReserveGroupStock, @NonNull HXUIImageView ivReserveGroupStock,
      @NonNull HXUITextView tvRemoveGroupTitleHint,
      @NonNull HXUITextView tvReserveGroupStockDesc) {
    this.rootView = rootView;
    this.groupReserveGroupStock = groupReserveGroupStock;
    this.ivReserveGroupStock = ivReserveGroupStock;
    this.tvRemoveGroupTitleHint = tvRemoveGroupTitleHint;
    this.tvReserveGroupStockDesc = tvReserveGroupStockDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockDialogRemoveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockDialogRemoveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_dialog_remove_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockDialogRemoveGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The Group is looked up first, so a layout that lacks both it and later views reports
      // group_reserve_group_stock.
      id = R.id.group_reserve_group_stock;
      Group groupReserveGroupStock = rootView.findViewById(id);
      if (groupReserveGroupStock == null) {
        break missingId;
      }

      id = R.id.iv_reserve_group_stock;
      HXUIImageView ivReserveGroupStock = rootView.findViewById(id);
      if (ivReserveGroupStock == null) {
        break missingId;
      }

      id = R.id.tv_remove_group_title_hint;
      HXUITextView tvRemoveGroupTitleHint = rootView.findViewById(id);
      if (tvRemoveGroupTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_reserve_group_stock_desc;
      HXUITextView tvReserveGroupStockDesc = rootView.findViewById(id);
      if (tvReserveGroupStockDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new HxHqSelfstockDialogRemoveGroupBinding((ConstraintLayout) rootView,
          groupReserveGroupStock, ivReserveGroupStock, tvRemoveGroupTitleHint,
          tvReserveGroupStockDesc);
    }
    // id still holds the lookup that failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
