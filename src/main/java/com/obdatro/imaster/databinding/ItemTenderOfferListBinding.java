/*
 * Binds the item_tender_offer_list layout, a LinearLayout root holding a Button, a nested
 * LinearLayout and eight TextViews. The two inflate overloads create the view tree and delegate to
 * bind. bind resolves each child by id in a fixed order. A binding is returned only when all ten
 * are found; otherwise bind throws an exception that names the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemTenderOfferListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnChoose is looked up and cast as Button. The view with id btn_choose must therefore be a
   * Button or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final Button btnChoose;

  @NonNull
  public final LinearLayout llBaseLayout;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTenderEndDate;

  @NonNull
  public final TextView tvTenderName;

  @NonNull
  public final TextView tvTenderNo;

  @NonNull
  public final TextView tvTenderOrder;

  @NonNull
  public final TextView tvTenderPrice;

  @NonNull
  public final TextView tvTenderStartDate;

  /**
   * The constructor is private and called only from bind after every lookup succeeds. None of the
   * ten children or the root can be null here.
   */
  private ItemTenderOfferListBinding(@NonNull LinearLayout rootView, @NonNull Button btnChoose,
      @NonNull LinearLayout llBaseLayout, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName, @NonNull TextView tvTenderEndDate,
      @NonNull TextView tvTenderName, @NonNull TextView tvTenderNo,
      @NonNull TextView tvTenderOrder, @NonNull TextView tvTenderPrice,
      @NonNull TextView tvTenderStartDate) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.llBaseLayout = llBaseLayout;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTenderEndDate = tvTenderEndDate;
    this.tvTenderName = tvTenderName;
    this.tvTenderNo = tvTenderNo;
    this.tvTenderOrder = tvTenderOrder;
    this.tvTenderPrice = tvTenderPrice;
    this.tvTenderStartDate = tvTenderStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenderOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied. The view is also
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenderOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only shapes the
    // root's layout params. addView below attaches on request and requires a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.item_tender_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenderOfferListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_choose;
      // findChildViewById searches the views beneath rootView, not rootView itself. Because of
      // that, an id placed on the root in the layout would not be found.
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.ll_base_layout;
      LinearLayout llBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBaseLayout == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_tender_end_date;
      TextView tvTenderEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderEndDate == null) {
        break missingId;
      }

      id = R.id.tv_tender_name;
      TextView tvTenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderName == null) {
        break missingId;
      }

      id = R.id.tv_tender_no;
      TextView tvTenderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderNo == null) {
        break missingId;
      }

      id = R.id.tv_tender_order;
      TextView tvTenderOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderOrder == null) {
        break missingId;
      }

      id = R.id.tv_tender_price;
      TextView tvTenderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderPrice == null) {
        break missingId;
      }

      id = R.id.tv_tender_start_date;
      TextView tvTenderStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderStartDate == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all ten children were found.
      return new ItemTenderOfferListBinding((LinearLayout) rootView, btnChoose, llBaseLayout,
          tvStockCode, tvStockName, tvTenderEndDate, tvTenderName, tvTenderNo, tvTenderOrder,
          tvTenderPrice, tvTenderStartDate);
    }
    // For example, if btn_choose, ll_base_layout and both stock TextViews are found but
    // tv_tender_end_date is absent, id equals R.id.tv_tender_end_date here. The five later tender
    // views are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
