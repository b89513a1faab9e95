/*
 * Binds the layout page_wt_margin_transaction_hyzq_apply_pl, with an HXUIRelativeLayout root.
 * inflate creates the tree and passes the root to bind. bind looks up eight children in
 * declaration order, from btn_ok through view_line1. The first missing id ends the lookup with a
 * NullPointerException naming that id. If all eight are found, they are passed to the private
 * constructor, so a returned binding never holds a null field.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

/**
 * Built only by bind through the private constructor, and all fields are final.
 */
public final class PageWtMarginTransactionHyzqApplyPlBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llHyzqNodata;

  @NonNull
  public final LinearLayout llytHyzqPlButtonArea;

  @NonNull
  public final RelativeLayout rlytHyzqPlContentArea;

  @NonNull
  public final HXUIRecyclerView rvList;

  /**
   * Typed as plain View, so any view class with this id is accepted; the lookup fails only if the
   * id is absent.
   */
  @NonNull
  public final View viewLine;

  /**
   * Like viewLine, this is a plain View field that accepts any view class with the id view_line1.
   */
  @NonNull
  public final View viewLine1;

  /**
   * Stores the views unchanged and performs no checks; bind has already confirmed that each one is
   * non-null.
   */
  private PageWtMarginTransactionHyzqApplyPlBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull Button btnOk, @NonNull CheckBox cbSelectAll, @NonNull LinearLayout llHyzqNodata,
      @NonNull LinearLayout llytHyzqPlButtonArea,
      @NonNull RelativeLayout rlytHyzqPlContentArea, @NonNull HXUIRecyclerView rvList,
      @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbSelectAll = cbSelectAll;
    this.llHyzqNodata = llHyzqNodata;
    this.llytHyzqPlButtonArea = llytHyzqPlButtonArea;
    this.rlytHyzqPlContentArea = rlytHyzqPlContentArea;
    this.rvList = rvList;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  /**
   * Narrows the declared ViewBinding return type to HXUIRelativeLayout.
   */
  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionHyzqApplyPlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller is responsible for placing getRoot()
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionHyzqApplyPlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built from that parent
    // while still returning this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_hyzq_apply_pl, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionHyzqApplyPlBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labelled block funnels every failed lookup into the single error path after it. id
    // always holds the last id tried, which is the one that failed.
    missingId: {
      id = R.id.btn_ok;
      // The assignment checks the view's class, so a view with id btn_ok that is not a Button
      // throws ClassCastException rather than reporting a missing id.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_hyzq_nodata;
      LinearLayout llHyzqNodata = ViewBindings.findChildViewById(rootView, id);
      if (llHyzqNodata == null) {
        break missingId;
      }

      id = R.id.llyt_hyzq_pl_button_area;
      LinearLayout llytHyzqPlButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llytHyzqPlButtonArea == null) {
        break missingId;
      }

      id = R.id.rlyt_hyzq_pl_content_area;
      RelativeLayout rlytHyzqPlContentArea = ViewBindings.findChildViewById(rootView, id);
      if (rlytHyzqPlContentArea == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // Lookups run in field order. If cb_select_all and rv_list are both missing, only
      // cb_select_all appears in the message.
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires the root to be an HXUIRelativeLayout; any other type throws
      // ClassCastException after all lookups have succeeded.
      return new PageWtMarginTransactionHyzqApplyPlBinding((HXUIRelativeLayout) rootView, btnOk,
          cbSelectAll, llHyzqNodata, llytHyzqPlButtonArea, rlytHyzqPlContentArea, rvList, viewLine,
          viewLine1);
    }
    // Maps the failed numeric id to its full resource name, for example one ending in
    // id/view_line1 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
