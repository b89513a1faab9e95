/*
 * Gives typed access to the views of the fragment_credit_stock_achieve layout, which has a
 * LinearLayout as its root. Both inflate methods end in bind, and bind can also take a root that
 * was inflated elsewhere. bind finds twelve child views by id in a fixed order and calls the
 * private constructor only when all of them are present, so every field of a returned binding is
 * set. If a view is absent, the first one missing instead raises a NullPointerException that
 * carries its resource name.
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
import com.obdatro.imaster.widget.InScrollViewListView;

public final class FragmentCreditStockAchieveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is assigned once in the constructor. Only bind calls the
   * constructor, and only after every lookup has succeeded, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView ivCapitalStatus;

  /**
   * findChildViewById casts its result to the variable's type. If the layout holds a different
   * view class under list_query_stock, bind fails with a ClassCastException rather than with the
   * missing-view message.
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
  public final LinearLayout noAchieveLayout;

  @NonNull
  public final TextView noContactTitle;

  @NonNull
  public final ScrollView svScrollData;

  @NonNull
  public final TextView tvCapitalStatus;

  @NonNull
  public final TextView tvSpecifyStock;

  @NonNull
  public final TextView tvStockEntrance;

  @NonNull
  public final TextView tvStockStatus;

  private FragmentCreditStockAchieveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCapitalStatus, @NonNull InScrollViewListView listQueryStock,
      @NonNull LinearLayout llAchieveRecordLayout, @NonNull LinearLayout llPayLayout,
      @NonNull LinearLayout llStatusDetail, @NonNull LinearLayout noAchieveLayout,
      @NonNull TextView noContactTitle, @NonNull ScrollView svScrollData,
      @NonNull TextView tvCapitalStatus, @NonNull TextView tvSpecifyStock,
      @NonNull TextView tvStockEntrance, @NonNull TextView tvStockStatus) {
    this.rootView = rootView;
    this.ivCapitalStatus = ivCapitalStatus;
    this.listQueryStock = listQueryStock;
    this.llAchieveRecordLayout = llAchieveRecordLayout;
    this.llPayLayout = llPayLayout;
    this.llStatusDetail = llStatusDetail;
    this.noAchieveLayout = noAchieveLayout;
    this.noContactTitle = noContactTitle;
    this.svScrollData = svScrollData;
    this.tvCapitalStatus = tvCapitalStatus;
    this.tvSpecifyStock = tvSpecifyStock;
    this.tvStockEntrance = tvStockEntrance;
    this.tvStockStatus = tvStockStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditStockAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditStockAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when attaching is requested. A given parent
    // still supplies the root's layout params, and the call returns the layout root itself instead
    // of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_credit_stock_achieve, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditStockAchieveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_capital_status;
      ImageView ivCapitalStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCapitalStatus == null) {
        break missingId;
      }

      // The order of checks decides what gets reported: if both list_query_stock and
      // tv_stock_status are absent, the break here fires first and only list_query_stock appears
      // in the message.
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

      id = R.id.no_achieve_layout;
      LinearLayout noAchieveLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAchieveLayout == null) {
        break missingId;
      }

      id = R.id.no_contact_title;
      TextView noContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactTitle == null) {
        break missingId;
      }

      id = R.id.sv_scroll_data;
      ScrollView svScrollData = ViewBindings.findChildViewById(rootView, id);
      if (svScrollData == null) {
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

      id = R.id.tv_stock_status;
      TextView tvStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentCreditStockAchieveBinding((LinearLayout) rootView, ivCapitalStatus,
          listQueryStock, llAchieveRecordLayout, llPayLayout, llStatusDetail, noAchieveLayout,
          noContactTitle, svScrollData, tvCapitalStatus, tvSpecifyStock, tvStockEntrance,
          tvStockStatus);
    }
    // id still holds the failed lookup. Its full resource name goes into the message, for example
    // "com.obdatro.imaster:id/tv_stock_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, bind and both inflate methods never return a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
