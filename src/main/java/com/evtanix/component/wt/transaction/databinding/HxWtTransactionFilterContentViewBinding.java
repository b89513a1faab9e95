/*
 * Binds the filter content layout: a plain ConstraintLayout root holding confirm and reset
 * buttons, a close icon, two recycler views, a title and a divider. inflate builds the tree and
 * hands it to bind. bind looks up all seven children by id and returns a holder only when every
 * one is present; otherwise it throws, naming the first absent one.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFilterContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnConfirm;

  @NonNull
  public final HXUIButton btnReset;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIRecyclerView rvMenu;

  @NonNull
  public final HXUIRecyclerView rvStock;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and no narrower methods
   * are reachable through this field.
   */
  @NonNull
  public final View vDivider;

  /**
   * Parameter order matches both the field order and the order bind passes them; swapping two of
   * the same type, such as rvMenu and rvStock, would still compile but bind the wrong views.
   */
  private HxWtTransactionFilterContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIButton btnConfirm, @NonNull HXUIButton btnReset, @NonNull HXUIImageView ivClose,
      @NonNull HXUIRecyclerView rvMenu, @NonNull HXUIRecyclerView rvStock,
      @NonNull HXUITextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.rvMenu = rvMenu;
    this.rvStock = rvStock;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFilterContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFilterContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root; parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.hx_wt_transaction_filter_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFilterContentViewBinding bind(@NonNull View rootView) {
    int id;
    // If, say, rv_stock is absent, the four lookups before it succeed, the block breaks there, and
    // tv_title and v_divider are never searched.
    missingId: {
      id = R.id.btn_confirm;
      HXUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      HXUIButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      HXUIRecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rv_stock;
      HXUIRecyclerView rvStock = ViewBindings.findChildViewById(rootView, id);
      if (rvStock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type that getRoot declares.
      return new HxWtTransactionFilterContentViewBinding((ConstraintLayout) rootView, btnConfirm,
          btnReset, ivClose, rvMenu, rvStock, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
