/*
 * Wraps an inflated item_today_apply layout and exposes its views: two EditTexts, two ImageViews,
 * a TableRow and twelve TextViews, plus rootLayout, which is the LinearLayout root itself. Both
 * inflate overloads funnel into bind, which looks up all seventeen children by id in a fixed
 * order. It calls the private constructor only when every lookup succeeds. The first lookup that
 * returns null ends the search, and bind throws a NullPointerException carrying that view's
 * resource name, so a partly built binding is never returned.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemTodayApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etApplyNum;

  @NonNull
  public final EditText etApplyPrice;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ImageView ivXsbRights;

  /**
   * Not looked up by id: bind fills it by casting the root, so it refers to the same view that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * trEditRow and the surrounding fields are assigned only by the private constructor. Since bind
   * checks each one for null first, they stay non-null for the life of the binding.
   */
  @NonNull
  public final TableRow trEditRow;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvApplyDown;

  @NonNull
  public final TextView tvApplyTop;

  @NonNull
  public final TextView tvDownPrice;

  @NonNull
  public final TextView tvPublishType;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvTopPrice;

  @NonNull
  public final TextView tvTradeStatus;

  @NonNull
  public final TextView tvXsbCode;

  @NonNull
  public final TextView tvXsbName;

  @NonNull
  public final TextView tvXsbRights;

  /**
   * Private so that bind is the only way to build a binding. Arguments follow the field order,
   * with the root passed both as rootView and as rootLayout.
   */
  private ItemTodayApplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etApplyNum,
      @NonNull EditText etApplyPrice, @NonNull ImageView imgSelectItem,
      @NonNull ImageView ivXsbRights, @NonNull LinearLayout rootLayout,
      @NonNull TableRow trEditRow, @NonNull TextView tvApplyDate, @NonNull TextView tvApplyDown,
      @NonNull TextView tvApplyTop, @NonNull TextView tvDownPrice, @NonNull TextView tvPublishType,
      @NonNull TextView tvStockCode, @NonNull TextView tvStockNum, @NonNull TextView tvTopPrice,
      @NonNull TextView tvTradeStatus, @NonNull TextView tvXsbCode, @NonNull TextView tvXsbName,
      @NonNull TextView tvXsbRights) {
    this.rootView = rootView;
    this.etApplyNum = etApplyNum;
    this.etApplyPrice = etApplyPrice;
    this.imgSelectItem = imgSelectItem;
    this.ivXsbRights = ivXsbRights;
    this.rootLayout = rootLayout;
    this.trEditRow = trEditRow;
    this.tvApplyDate = tvApplyDate;
    this.tvApplyDown = tvApplyDown;
    this.tvApplyTop = tvApplyTop;
    this.tvDownPrice = tvDownPrice;
    this.tvPublishType = tvPublishType;
    this.tvStockCode = tvStockCode;
    this.tvStockNum = tvStockNum;
    this.tvTopPrice = tvTopPrice;
    this.tvTradeStatus = tvTradeStatus;
    this.tvXsbCode = tvXsbCode;
    this.tvXsbName = tvXsbName;
    this.tvXsbRights = tvXsbRights;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while attachToRoot stays
    // false, so the returned view is the layout root rather than the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_today_apply, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayApplyBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the reported one is the
      // earliest here. For example, with both et_apply_price and tv_xsb_name missing, the message
      // names et_apply_price.
      id = R.id.et_apply_num;
      EditText etApplyNum = ViewBindings.findChildViewById(rootView, id);
      if (etApplyNum == null) {
        break missingId;
      }

      id = R.id.et_apply_price;
      EditText etApplyPrice = ViewBindings.findChildViewById(rootView, id);
      if (etApplyPrice == null) {
        break missingId;
      }

      id = R.id.img_select_item;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_xsb_rights;
      ImageView ivXsbRights = ViewBindings.findChildViewById(rootView, id);
      if (ivXsbRights == null) {
        break missingId;
      }

      // Cast rather than looked up. If the root is not a LinearLayout, this throws
      // ClassCastException after the first four lookups have passed, instead of the missing-view
      // exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tr_edit_row;
      TableRow trEditRow = ViewBindings.findChildViewById(rootView, id);
      if (trEditRow == null) {
        break missingId;
      }

      id = R.id.tv_apply_date;
      TextView tvApplyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDate == null) {
        break missingId;
      }

      id = R.id.tv_apply_down;
      TextView tvApplyDown = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDown == null) {
        break missingId;
      }

      id = R.id.tv_apply_top;
      TextView tvApplyTop = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTop == null) {
        break missingId;
      }

      id = R.id.tv_down_price;
      TextView tvDownPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPrice == null) {
        break missingId;
      }

      id = R.id.tv_publish_type;
      TextView tvPublishType = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishType == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.tv_top_price;
      TextView tvTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_status;
      TextView tvTradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeStatus == null) {
        break missingId;
      }

      id = R.id.tv_xsb_code;
      TextView tvXsbCode = ViewBindings.findChildViewById(rootView, id);
      if (tvXsbCode == null) {
        break missingId;
      }

      id = R.id.tv_xsb_name;
      TextView tvXsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvXsbName == null) {
        break missingId;
      }

      id = R.id.tv_xsb_rights;
      TextView tvXsbRights = ViewBindings.findChildViewById(rootView, id);
      if (tvXsbRights == null) {
        break missingId;
      }

      // The cast repeats the one above, so rootView and rootLayout are the same object.
      return new ItemTodayApplyBinding((LinearLayout) rootView, etApplyNum, etApplyPrice,
          imgSelectItem, ivXsbRights, rootLayout, trEditRow, tvApplyDate, tvApplyDown, tvApplyTop,
          tvDownPrice, tvPublishType, tvStockCode, tvStockNum, tvTopPrice, tvTradeStatus, tvXsbCode,
          tvXsbName, tvXsbRights);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
