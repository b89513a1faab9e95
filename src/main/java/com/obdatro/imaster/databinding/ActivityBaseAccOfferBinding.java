/*
 * Gives typed, non-null references to eleven named views of the activity_base_acc_offer layout,
 * whose root must be a LinearLayout. inflate builds the tree and passes its root to bind, which
 * looks up each ID below the root and hands the results to the private constructor. The first ID
 * that is not found ends the lookups with a NullPointerException naming it. Instances therefore
 * exist only with every view present, and hold nothing but these final references.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityBaseAccOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText acqCodeEt;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView orderRecordTv;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final LinearLayout shBuyerList;

  @NonNull
  public final LinearLayout shTenderOfferView;

  /**
   * Here the layout IDs are already camel case, so field names match them exactly: stockInputET is
   * bound from R.id.stockInputET and holds a StockCodeInputView, while stockPriceET holds a
   * StockInputView.
   */
  @NonNull
  public final StockCodeInputView stockInputET;

  @NonNull
  public final EditText stockNumET;

  @NonNull
  public final StockInputView stockPriceET;

  /**
   * Several parameters share a type (EditText, TextView, Button, LinearLayout), so the call in
   * bind must keep this order; swapping two of them compiles but mis-wires the fields.
   */
  private ActivityBaseAccOfferBinding(@NonNull LinearLayout rootView, @NonNull EditText acqCodeEt,
      @NonNull BaseTitle baseTitle, @NonNull TextView cancelTv, @NonNull Button commitBtn,
      @NonNull TextView orderRecordTv, @NonNull Button queryBtn, @NonNull LinearLayout shBuyerList,
      @NonNull LinearLayout shTenderOfferView, @NonNull StockCodeInputView stockInputET,
      @NonNull EditText stockNumET, @NonNull StockInputView stockPriceET) {
    this.rootView = rootView;
    this.acqCodeEt = acqCodeEt;
    this.baseTitle = baseTitle;
    this.cancelTv = cancelTv;
    this.commitBtn = commitBtn;
    this.orderRecordTv = orderRecordTv;
    this.queryBtn = queryBtn;
    this.shBuyerList = shBuyerList;
    this.shTenderOfferView = shTenderOfferView;
    this.stockInputET = stockInputET;
    this.stockNumET = stockNumET;
    this.stockPriceET = stockPriceET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseAccOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseAccOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but not attached, so bind receives the new
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_base_acc_offer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseAccOfferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: if the layout lacks commitBtn, the first three lookups succeed, id is left as
      // R.id.commitBtn at the break, and the exception message ends in id/commitBtn.
      id = R.id.acqCodeEt;
      EditText acqCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (acqCodeEt == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.orderRecordTv;
      TextView orderRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordTv == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.shBuyerList;
      LinearLayout shBuyerList = ViewBindings.findChildViewById(rootView, id);
      if (shBuyerList == null) {
        break missingId;
      }

      id = R.id.shTenderOfferView;
      LinearLayout shTenderOfferView = ViewBindings.findChildViewById(rootView, id);
      if (shTenderOfferView == null) {
        break missingId;
      }

      id = R.id.stockInputET;
      StockCodeInputView stockInputET = ViewBindings.findChildViewById(rootView, id);
      if (stockInputET == null) {
        break missingId;
      }

      id = R.id.stockNumET;
      EditText stockNumET = ViewBindings.findChildViewById(rootView, id);
      if (stockNumET == null) {
        break missingId;
      }

      id = R.id.stockPriceET;
      StockInputView stockPriceET = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceET == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityBaseAccOfferBinding((LinearLayout) rootView, acqCodeEt, baseTitle,
          cancelTv, commitBtn, orderRecordTv, queryBtn, shBuyerList, shTenderOfferView,
          stockInputET, stockNumET, stockPriceET);
    }
    // Converts the failing int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
