/*
 * Wraps an inflated item_today_inquiry layout, whose root is a LinearLayout, exposing two
 * EditTexts, one ImageView, a TableRow and thirteen TextViews, plus rootLayout, which is the root
 * itself. Callers either inflate through the two inflate overloads or hand an existing root to
 * bind directly. Both paths end in bind, which resolves the seventeen children by id one after
 * another. Only a complete set reaches the private constructor; the first null lookup instead ends
 * in a NullPointerException naming that view's resource.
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

public final class ItemTodayInquiryBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same root here and as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInquiryNum;

  @NonNull
  public final EditText etInquiryPrice;

  @NonNull
  public final ImageView imgSelectItem;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it always equals getRoot() for a
   * given binding.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each view field below is final and set only by the private constructor, which bind calls after
   * null-checking every lookup, so none is null.
   */
  @NonNull
  public final TableRow trEditRow;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvInquiryDown;

  @NonNull
  public final TextView tvInquiryTop;

  @NonNull
  public final TextView tvNumDown;

  @NonNull
  public final TextView tvNumTop;

  @NonNull
  public final TextView tvPublishType;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvTradeStatus;

  @NonNull
  public final TextView tvXsbCode;

  @NonNull
  public final TextView tvXsbName;

  @NonNull
  public final TextView tvXsbRights;

  /**
   * Private so bind's checks cannot be skipped; argument order matches the field order.
   */
  private ItemTodayInquiryBinding(@NonNull LinearLayout rootView, @NonNull EditText etInquiryNum,
      @NonNull EditText etInquiryPrice, @NonNull ImageView imgSelectItem,
      @NonNull LinearLayout rootLayout, @NonNull TableRow trEditRow, @NonNull TextView tvBeginDate,
      @NonNull TextView tvEndDate, @NonNull TextView tvInquiryDown, @NonNull TextView tvInquiryTop,
      @NonNull TextView tvNumDown, @NonNull TextView tvNumTop, @NonNull TextView tvPublishType,
      @NonNull TextView tvStockCode, @NonNull TextView tvStockNum, @NonNull TextView tvTradeStatus,
      @NonNull TextView tvXsbCode, @NonNull TextView tvXsbName, @NonNull TextView tvXsbRights) {
    this.rootView = rootView;
    this.etInquiryNum = etInquiryNum;
    this.etInquiryPrice = etInquiryPrice;
    this.imgSelectItem = imgSelectItem;
    this.rootLayout = rootLayout;
    this.trEditRow = trEditRow;
    this.tvBeginDate = tvBeginDate;
    this.tvEndDate = tvEndDate;
    this.tvInquiryDown = tvInquiryDown;
    this.tvInquiryTop = tvInquiryTop;
    this.tvNumDown = tvNumDown;
    this.tvNumTop = tvNumTop;
    this.tvPublishType = tvPublishType;
    this.tvStockCode = tvStockCode;
    this.tvStockNum = tvStockNum;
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
  public static ItemTodayInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives the inflater a parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the inflater returns the layout root
    // that bind expects. Were it true, the inflater would return the parent instead and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_today_inquiry, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since the call goes straight
      // to it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayInquiryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides which id is reported. With both et_inquiry_num and tv_end_date
      // missing, the break happens at et_inquiry_num and the message names only that view.
      id = R.id.et_inquiry_num;
      EditText etInquiryNum = ViewBindings.findChildViewById(rootView, id);
      if (etInquiryNum == null) {
        break missingId;
      }

      id = R.id.et_inquiry_price;
      EditText etInquiryPrice = ViewBindings.findChildViewById(rootView, id);
      if (etInquiryPrice == null) {
        break missingId;
      }

      id = R.id.img_select_item;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, once the three
      // lookups above have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tr_edit_row;
      TableRow trEditRow = ViewBindings.findChildViewById(rootView, id);
      if (trEditRow == null) {
        break missingId;
      }

      id = R.id.tv_begin_date;
      TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_down;
      TextView tvInquiryDown = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryDown == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_top;
      TextView tvInquiryTop = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiryTop == null) {
        break missingId;
      }

      id = R.id.tv_num_down;
      TextView tvNumDown = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDown == null) {
        break missingId;
      }

      id = R.id.tv_num_top;
      TextView tvNumTop = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTop == null) {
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

      // Last lookup; passing it means all seventeen views exist and the binding can be built.
      id = R.id.tv_xsb_rights;
      TextView tvXsbRights = ViewBindings.findChildViewById(rootView, id);
      if (tvXsbRights == null) {
        break missingId;
      }

      return new ItemTodayInquiryBinding((LinearLayout) rootView, etInquiryNum, etInquiryPrice,
          imgSelectItem, rootLayout, trEditRow, tvBeginDate, tvEndDate, tvInquiryDown, tvInquiryTop,
          tvNumDown, tvNumTop, tvPublishType, tvStockCode, tvStockNum, tvTradeStatus, tvXsbCode,
          tvXsbName, tvXsbRights);
    }
    // id still holds the lookup that failed, e.g. R.id.tv_num_top if only that view is missing.
    // getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
