/*
 * Gives typed access to the views of the activity_stock_query layout, so callers read fields
 * instead of looking views up by id. Either inflate overload builds the tree from that layout and
 * passes its root to bind. bind looks up fourteen required views in a fixed order and hands them
 * to the private constructor only when every lookup succeeded. A missing view ends the process
 * with a NullPointerException naming its id, so a binding that exists has all fields set, and
 * getRoot returns the LinearLayout those views live under.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class ActivityStockQueryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCapitalStatus;

  /**
   * Declared as InScrollViewListView, so the view under list_query_stock must be of that class;
   * otherwise the generic lookup in bind fails with a ClassCastException on assignment instead of
   * returning null.
   */
  @NonNull
  public final InScrollViewListView listQueryStock;

  @NonNull
  public final LinearLayout llAchieveRecordLayout;

  @NonNull
  public final LinearLayout llPayLayout;

  @NonNull
  public final LinearLayout llStatusDetail;

  @NonNull
  public final ScrollView svScrollData;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvCapitalStatus;

  @NonNull
  public final TextView tvSpecifyStock;

  @NonNull
  public final TextView tvStockEntrance;

  @NonNull
  public final TextView tvStockInstruction;

  @NonNull
  public final TextView tvStockStatus;

  @NonNull
  public final TextView tvStockTip;

  @NonNull
  public final View viewDivider;

  private ActivityStockQueryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCapitalStatus, @NonNull InScrollViewListView listQueryStock,
      @NonNull LinearLayout llAchieveRecordLayout, @NonNull LinearLayout llPayLayout,
      @NonNull LinearLayout llStatusDetail, @NonNull ScrollView svScrollData,
      @NonNull BaseTitle title, @NonNull TextView tvCapitalStatus, @NonNull TextView tvSpecifyStock,
      @NonNull TextView tvStockEntrance, @NonNull TextView tvStockInstruction,
      @NonNull TextView tvStockStatus, @NonNull TextView tvStockTip, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCapitalStatus = ivCapitalStatus;
    this.listQueryStock = listQueryStock;
    this.llAchieveRecordLayout = llAchieveRecordLayout;
    this.llPayLayout = llPayLayout;
    this.llStatusDetail = llStatusDetail;
    this.svScrollData = svScrollData;
    this.title = title;
    this.tvCapitalStatus = tvCapitalStatus;
    this.tvSpecifyStock = tvSpecifyStock;
    this.tvStockEntrance = tvStockEntrance;
    this.tvStockInstruction = tvStockInstruction;
    this.tvStockStatus = tvStockStatus;
    this.tvStockTip = tvStockTip;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static ActivityStockQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent only supplies layout params for the
   * root. That way inflate returns the layout's own root rather than the parent, and bind searches
   * the right tree. Attaching is then done by addView, which throws a NullPointerException when
   * attachToParent is true and parent is null.
   */
  @NonNull
  public static ActivityStockQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate, and returns
   * nothing unless all fourteen views are present.
   */
  @NonNull
  public static ActivityStockQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order written, which decides the id reported: with both list_query_stock
    // and title absent, the break happens at list_query_stock and that name appears in the
    // message.
    missingId: {
      id = R.id.iv_capital_status;
      // findChildViewById yields null when no view under rootView carries this id; each null
      // leaves the block at once, so later views are not looked up.
      ImageView ivCapitalStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCapitalStatus == null) {
        break missingId;
      }

      id = R.id.list_query_stock;
      InScrollViewListView listQueryStock = ViewBindings.findChildViewById(rootView, id);
      if (listQueryStock == null) {
        break missingId;
      }

      id = R.id.ll_achieve_record_layout;
      LinearLayout llAchieveRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAchieveRecordLayout == null) {
        break missingId;
      }

      id = R.id.ll_pay_layout;
      LinearLayout llPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_status_detail;
      LinearLayout llStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStatusDetail == null) {
        break missingId;
      }

      id = R.id.sv_scroll_data;
      ScrollView svScrollData = ViewBindings.findChildViewById(rootView, id);
      if (svScrollData == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_capital_status;
      TextView tvCapitalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalStatus == null) {
        break missingId;
      }

      id = R.id.tv_specify_stock;
      TextView tvSpecifyStock = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecifyStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_entrance;
      TextView tvStockEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvStockEntrance == null) {
        break missingId;
      }

      id = R.id.tv_stock_instruction;
      TextView tvStockInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvStockInstruction == null) {
        break missingId;
      }

      id = R.id.tv_stock_status;
      TextView tvStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock_tip;
      TextView tvStockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded.
      return new ActivityStockQueryBinding((LinearLayout) rootView, ivCapitalStatus,
          listQueryStock, llAchieveRecordLayout, llPayLayout, llStatusDetail, svScrollData, title,
          tvCapitalStatus, tvSpecifyStock, tvStockEntrance, tvStockInstruction, tvStockStatus,
          tvStockTip, viewDivider);
    }
    // id keeps the value set just before the failed lookup, which makes the resolved name that of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
