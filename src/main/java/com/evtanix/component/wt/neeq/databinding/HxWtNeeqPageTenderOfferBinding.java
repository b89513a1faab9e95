/*
 * Binds the hx_wt_neeq_page_tender_offer layout to typed fields covering its input views, labels,
 * divider lines, a key-value view, a spinner, a button and a query table. inflate builds the view
 * tree and forwards the root to bind. bind resolves thirteen ids in a fixed order and only then
 * constructs the binding. Because no binding is built while a view is missing, each field is
 * non-null once an instance exists. The root is cast to HXUIConstraintLayout.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageTenderOfferBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnTransaction;

  /**
   * Typed as HXUITextView, unlike etQuantity, which is an HXUIEditText.
   */
  @NonNull
  public final HXUITextView etOfferCode;

  @NonNull
  public final HXUIEditText etQuantity;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUISpinnerView spQuality;

  @NonNull
  public final HXUIView splitLine1;

  @NonNull
  public final HXUIView splitLine2;

  @NonNull
  public final HXUIView splitLine3;

  @NonNull
  public final HXBaseQueryView tableHolding;

  @NonNull
  public final HXUITextView tvOfferCode;

  @NonNull
  public final HXUITextView tvQuality;

  @NonNull
  public final HXUITextView tvQuantity;

  @NonNull
  public final HXUITextView tvStockName;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private HxWtNeeqPageTenderOfferBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnTransaction, @NonNull HXUITextView etOfferCode,
      @NonNull HXUIEditText etQuantity, @NonNull HXUIKeyValueView kvvLimitQuantity,
      @NonNull HXUISpinnerView spQuality, @NonNull HXUIView splitLine1, @NonNull HXUIView splitLine2,
      @NonNull HXUIView splitLine3, @NonNull HXBaseQueryView tableHolding,
      @NonNull HXUITextView tvOfferCode, @NonNull HXUITextView tvQuality,
      @NonNull HXUITextView tvQuantity, @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.btnTransaction = btnTransaction;
    this.etOfferCode = etOfferCode;
    this.etQuantity = etQuantity;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.spQuality = spQuality;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.splitLine3 = splitLine3;
    this.tableHolding = tableHolding;
    this.tvOfferCode = tvOfferCode;
    this.tvQuality = tvQuality;
    this.tvQuantity = tvQuantity;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached tree with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static HxWtNeeqPageTenderOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. The root is added to it
   * afterwards, and only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static HxWtNeeqPageTenderOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_tender_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException naming the first required id that is absent, and never
   * returns a partial binding.
   */
  @NonNull
  public static HxWtNeeqPageTenderOfferBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // A break skips the constructor call and lands on the message code, while success returns from
    // inside the block. For example, if split_line_1 and split_line_2 exist but split_line_3 does
    // not, the break leaves id at R.id.split_line_3. table_holding and the four text views after
    // it are then never searched.
    missingId: {
      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.et_offer_code;
      HXUITextView etOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (etOfferCode == null) {
        break missingId;
      }

      id = R.id.et_quantity;
      HXUIEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.sp_quality;
      HXUISpinnerView spQuality = ViewBindings.findChildViewById(rootView, id);
      if (spQuality == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      HXUIView splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      HXUIView splitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine2 == null) {
        break missingId;
      }

      id = R.id.split_line_3;
      HXUIView splitLine3 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine3 == null) {
        break missingId;
      }

      id = R.id.table_holding;
      HXBaseQueryView tableHolding = ViewBindings.findChildViewById(rootView, id);
      if (tableHolding == null) {
        break missingId;
      }

      id = R.id.tv_offer_code;
      HXUITextView tvOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCode == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      HXUITextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      HXUITextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not an
      // HXUIConstraintLayout.
      return new HxWtNeeqPageTenderOfferBinding((HXUIConstraintLayout) rootView, btnTransaction,
          etOfferCode, etQuantity, kvvLimitQuantity, spQuality, splitLine1, splitLine2, splitLine3,
          tableHolding, tvOfferCode, tvQuality, tvQuantity, tvStockName);
    }
    // Converts the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
