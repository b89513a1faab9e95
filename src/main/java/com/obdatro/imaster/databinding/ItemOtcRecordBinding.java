/*
 * Binds the item_otc_record layout, a LinearLayout root with six TextViews and one plain divider
 * View, to typed fields. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up all seven children in the order of their fields and creates the instance only after
 * every one is found, so no field is ever left unset. The first child not found ends binding with
 * a NullPointerException naming its resource.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemOtcRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cancelDivider;

  @NonNull
  public final TextView tvOtcCancel;

  @NonNull
  public final TextView tvOtcMoney;

  @NonNull
  public final TextView tvOtcName;

  @NonNull
  public final TextView tvOtcSign;

  @NonNull
  public final TextView tvOtcStatus;

  @NonNull
  public final TextView tvOtcTime;

  private ItemOtcRecordBinding(@NonNull LinearLayout rootView, @NonNull View cancelDivider,
      @NonNull TextView tvOtcCancel, @NonNull TextView tvOtcMoney, @NonNull TextView tvOtcName,
      @NonNull TextView tvOtcSign, @NonNull TextView tvOtcStatus, @NonNull TextView tvOtcTime) {
    this.rootView = rootView;
    this.cancelDivider = cancelDivider;
    this.tvOtcCancel = tvOtcCancel;
    this.tvOtcMoney = tvOtcMoney;
    this.tvOtcName = tvOtcName;
    this.tvOtcSign = tvOtcSign;
    this.tvOtcStatus = tvOtcStatus;
    this.tvOtcTime = tvOtcTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params; the caller
    // must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and adding is done separately. This keeps
    // the flow the same whether or not the row is attached. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_otc_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id and then breaks on null, so the exception reports only the first absent
    // child. With cancel_divider missing, for example, the message names cancel_divider even if
    // tv_otc_time is also absent, and no later lookup runs.
    missingId: {
      id = R.id.cancel_divider;
      View cancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelDivider == null) {
        break missingId;
      }

      id = R.id.tv_otc_cancel;
      TextView tvOtcCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcCancel == null) {
        break missingId;
      }

      id = R.id.tv_otc_money;
      TextView tvOtcMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcMoney == null) {
        break missingId;
      }

      id = R.id.tv_otc_name;
      TextView tvOtcName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcName == null) {
        break missingId;
      }

      id = R.id.tv_otc_sign;
      TextView tvOtcSign = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcSign == null) {
        break missingId;
      }

      id = R.id.tv_otc_status;
      TextView tvOtcStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcStatus == null) {
        break missingId;
      }

      id = R.id.tv_otc_time;
      TextView tvOtcTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtcTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children were found; any other root
      // type throws a ClassCastException here.
      return new ItemOtcRecordBinding((LinearLayout) rootView, cancelDivider, tvOtcCancel,
          tvOtcMoney, tvOtcName, tvOtcSign, tvOtcStatus, tvOtcTime);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
