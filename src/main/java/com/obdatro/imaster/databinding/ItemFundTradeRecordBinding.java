/*
 * Binds the item_fund_trade_record layout to typed view references: inflate builds the view tree
 * and hands its root to bind, which looks up four TextViews by id and passes them, with the root,
 * to the private constructor. An instance exists only when every lookup succeeded, because bind
 * throws at the first missing view.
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

public final class ItemFundTradeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final TextView tvFundAction;

  @NonNull
  public final TextView tvFundActionDate;

  @NonNull
  public final TextView tvFundActionNums;

  @NonNull
  public final TextView tvFundActionStatus;

  private ItemFundTradeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRootView, @NonNull TextView tvFundAction,
      @NonNull TextView tvFundActionDate, @NonNull TextView tvFundActionNums,
      @NonNull TextView tvFundActionStatus) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
    this.tvFundAction = tvFundAction;
    this.tvFundActionDate = tvFundActionDate;
    this.tvFundActionNums = tvFundActionNums;
    this.tvFundActionStatus = tvFundActionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachToRoot stays false, so the inflater returns
    // the layout's own root rather than parent, and attaching happens below.
    View root = inflater.inflate(R.layout.item_fund_trade_record, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundTradeRecordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_fund_action;
      // A view with this id that is not a TextView fails the assignment with ClassCastException;
      // null means no view under rootView carries the id.
      TextView tvFundAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFundAction == null) {
        break missingId;
      }

      id = R.id.tv_fund_action_date;
      TextView tvFundActionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundActionDate == null) {
        break missingId;
      }

      id = R.id.tv_fund_action_nums;
      TextView tvFundActionNums = ViewBindings.findChildViewById(rootView, id);
      if (tvFundActionNums == null) {
        break missingId;
      }

      id = R.id.tv_fund_action_status;
      TextView tvFundActionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFundActionStatus == null) {
        break missingId;
      }

      return new ItemFundTradeRecordBinding((LinearLayout) rootView, root, tvFundAction,
          tvFundActionDate, tvFundActionNums, tvFundActionStatus);
    }
    // Reached only through break. If both tv_fund_action_date and tv_fund_action_status are
    // absent, the message names tv_fund_action_date, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
