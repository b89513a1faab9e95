/*
 * Binds the bond conversion resale confirmation dialog layout, whose root is a
 * WTConfirmContentView. It has typed fields for two guidelines, two constraint groups, and the
 * text views that show labels and values such as code, code name, operation type, price, type and
 * volume. inflate() inflates the layout unattached, optionally attaches it to the parent, then
 * calls bind(). bind() resolves every child by id in a fixed order and throws if any one is
 * missing, so all seventeen child fields are non-null once a binding exists.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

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

public final class PageWtBondconversionresaleConfirmDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot(), which exposes it as a WTConfirmContentView
   * instead of a plain View.
   */
  @NonNull
  private final WTConfirmContentView rootView;

  @NonNull
  public final Guideline glCenterHorizontally;

  @NonNull
  public final Guideline glLeft;

  /**
   * A constraint Group lets its referenced views be shown or hidden together, so changing this
   * field's visibility affects every view it references in the layout.
   */
  @NonNull
  public final Group groupStockPrice;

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
   * Private, so instances come only from bind(), which has already checked that every argument was
   * found.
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
    // Shortcut with no parent and no attaching. With a null parent, the inflater cannot resolve
    // the root's XML layout parameters against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondconversionresaleConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, then added through addView. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleConfirmDialogBinding bind(@NonNull View rootView) {
    // Holds the resource id of the view currently being looked up. It is read only after a break,
    // to name the missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view, so the error reports
      // only that view even if later ones are missing too. For instance, with both tv_price and
      // tv_volume absent, the break at tv_price leaves id as R.id.tv_price.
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

      id = R.id.tv_volume;
      HXUITextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the inflated root is not a WTConfirmContentView.
      return new PageWtBondconversionresaleConfirmDialogBinding((WTConfirmContentView) rootView,
          glCenterHorizontally, glLeft, groupStockPrice, groupStockType, tvCode, tvCodeName,
          tvConfirmTip, tvLabelCode, tvLabelCodeName, tvLabelColumn, tvLabelOperateType, tvLabelPrice,
          tvLabelType, tvOperateType, tvPrice, tvType, tvVolume);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
