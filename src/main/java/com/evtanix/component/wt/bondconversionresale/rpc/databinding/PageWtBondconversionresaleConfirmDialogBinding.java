/*
 * Binds the page_wt_bondconversionresale_confirm_dialog layout, whose root is a
 * WTConfirmContentView, to seventeen typed child views: two guidelines, two constraint groups and
 * thirteen text views. A caller inflates through either inflate overload or passes an existing
 * tree to bind. bind finds each child by id and builds the holder only when all seventeen are
 * present, otherwise it throws before any holder exists. Fields are final and are set once in the
 * private constructor.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.bondconversionresale.view.WTConfirmContentView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/** A ViewBinding for the layout file. */
public final class PageWtBondconversionresaleConfirmDialogBinding implements ViewBinding {
  private final WTConfirmContentView rootView;

  /**
   * Guidelines are invisible anchors that other views are constrained to; they are bound like any
   * other child and must exist.
   */
  @NonNull
  public final Guideline glCenterHorizontally;

  @NonNull
  public final Guideline glLeft;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so setting
   * this one field shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group groupStockPrice;

  /**
   * Same kind of group as groupStockPrice, with its own set of referenced views.
   */
  @NonNull
  public final Group groupStockType;

  @NonNull
  public final HXUITextView tvCode;

  @NonNull
  public final HXUITextView tvCodeName;

  @NonNull
  public final HXUITextView tvConfirmTip;

  @NonNull
  public final HXUITextView tvLabelCode;

  @NonNull
  public final HXUITextView tvLabelCodeName;

  @NonNull
  public final HXUITextView tvLabelColumn;

  @NonNull
  public final HXUITextView tvLabelOperateType;

  @NonNull
  public final HXUITextView tvLabelPrice;

  @NonNull
  public final HXUITextView tvLabelType;

  @NonNull
  public final HXUITextView tvOperateType;

  @NonNull
  public final HXUITextView tvPrice;

  @NonNull
  public final HXUITextView tvType;

  @NonNull
  public final HXUITextView tvVolume;

  /**
   * Private so that instances come only from bind, which passes only views it actually found.
   */
  private PageWtBondconversionresaleConfirmDialogBinding(@NonNull WTConfirmContentView rootView,
      @NonNull Guideline glCenterHorizontally, @NonNull Guideline glLeft,
      @NonNull Group groupStockPrice, @NonNull Group groupStockType, @NonNull HXUITextView tvCode,
      @NonNull HXUITextView tvCodeName, @NonNull HXUITextView tvConfirmTip,
      @NonNull HXUITextView tvLabelCode, @NonNull HXUITextView tvLabelCodeName,
      @NonNull HXUITextView tvLabelColumn, @NonNull HXUITextView tvLabelOperateType,
      @NonNull HXUITextView tvLabelPrice, @NonNull HXUITextView tvLabelType,
      @NonNull HXUITextView tvOperateType, @NonNull HXUITextView tvPrice,
      @NonNull HXUITextView tvType, @NonNull HXUITextView tvVolume) {
    this.rootView = rootView;
    this.glCenterHorizontally = glCenterHorizontally;
    this.glLeft = glLeft;
    this.groupStockPrice = groupStockPrice;
    this.groupStockType = groupStockType;
    this.tvCode = tvCode;
    this.tvCodeName = tvCodeName;
    this.tvConfirmTip = tvConfirmTip;
    this.tvLabelCode = tvLabelCode;
    this.tvLabelCodeName = tvLabelCodeName;
    this.tvLabelColumn = tvLabelColumn;
    this.tvLabelOperateType = tvLabelOperateType;
    this.tvLabelPrice = tvLabelPrice;
    this.tvLabelType = tvLabelType;
    this.tvOperateType = tvOperateType;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public WTConfirmContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondconversionresaleConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondconversionresaleConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so attaching happens once through addView
    // below; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_confirm_dialog, parent, 
    false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleConfirmDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups follow a fixed order, the same order as the fields, and the first null ends the
      // block with id naming that view.
      id = R.id.gl_center_horizontally;
      Guideline glCenterHorizontally = rootView.findViewById(id);
      if (glCenterHorizontally == null) {
        break missingId;
      }

      id = R.id.gl_left;
      Guideline glLeft = rootView.findViewById(id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.group_stock_price;
      Group groupStockPrice = rootView.findViewById(id);
      if (groupStockPrice == null) {
        break missingId;
      }

      id = R.id.group_stock_type;
      Group groupStockType = rootView.findViewById(id);
      if (groupStockType == null) {
        break missingId;
      }

      // For example, if both groups are found but tv_code is absent, the break leaves id at
      // R.id.tv_code and the remaining twelve lookups are skipped.
      id = R.id.tv_code;
      HXUITextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_name;
      HXUITextView tvCodeName = rootView.findViewById(id);
      if (tvCodeName == null) {
        break missingId;
      }

      id = R.id.tv_confirm_tip;
      HXUITextView tvConfirmTip = rootView.findViewById(id);
      if (tvConfirmTip == null) {
        break missingId;
      }

      id = R.id.tv_label_code;
      HXUITextView tvLabelCode = rootView.findViewById(id);
      if (tvLabelCode == null) {
        break missingId;
      }

      id = R.id.tv_label_code_name;
      HXUITextView tvLabelCodeName = rootView.findViewById(id);
      if (tvLabelCodeName == null) {
        break missingId;
      }

      id = R.id.tv_label_column;
      HXUITextView tvLabelColumn = rootView.findViewById(id);
      if (tvLabelColumn == null) {
        break missingId;
      }

      id = R.id.tv_label_operate_type;
      HXUITextView tvLabelOperateType = rootView.findViewById(id);
      if (tvLabelOperateType == null) {
        break missingId;
      }

      id = R.id.tv_label_price;
      HXUITextView tvLabelPrice = rootView.findViewById(id);
      if (tvLabelPrice == null) {
        break missingId;
      }

      id = R.id.tv_label_type;
      HXUITextView tvLabelType = rootView.findViewById(id);
      if (tvLabelType == null) {
        break missingId;
      }

      id = R.id.tv_operate_type;
      HXUITextView tvOperateType = rootView.findViewById(id);
      if (tvOperateType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      HXUITextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_type;
      HXUITextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all seventeen children were found.
      id = R.id.tv_volume;
      HXUITextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new PageWtBondconversionresaleConfirmDialogBinding((WTConfirmContentView) rootView,
          glCenterHorizontally, glLeft, groupStockPrice, groupStockType, tvCode, tvCodeName,
          tvConfirmTip, tvLabelCode, tvLabelCodeName, tvLabelColumn, tvLabelOperateType,
          tvLabelPrice, tvLabelType, tvOperateType, tvPrice, tvType, tvVolume);
    }
    // Reached only through a break, with id holding the first absent view's id; getResourceName
    // converts it to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
