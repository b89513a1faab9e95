/*
 * Wraps one row of an unfreeze list, whose root is an HXUIConstraintLayout, and holds five text
 * views from that row. Callers either inflate the row layout, optionally attaching it to a parent,
 * or bind a row that is already inflated. Each path passes through bind, which looks up the five
 * ids in a fixed order and throws on the first that is absent. A binding therefore exists only
 * with every field set.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPayUnfreezeItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvFreezeFundsCode;

  @NonNull
  public final HXUITextView tvFreezeFundsFund;

  @NonNull
  public final HXUITextView tvFreezeFundsMoney;

  @NonNull
  public final HXUITextView tvFreezeFundsName;

  @NonNull
  public final HXUITextView tvFreezeStokeType;

  /**
   * This constructor is private, so the only way to get an instance is through bind, which has
   * already checked each argument for null.
   */
  private HxWtIpoPayUnfreezeItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvFreezeFundsCode, @NonNull HXUITextView tvFreezeFundsFund,
      @NonNull HXUITextView tvFreezeFundsMoney, @NonNull HXUITextView tvFreezeFundsName,
      @NonNull HXUITextView tvFreezeStokeType) {
    this.rootView = rootView;
    this.tvFreezeFundsCode = tvFreezeFundsCode;
    this.tvFreezeFundsFund = tvFreezeFundsFund;
    this.tvFreezeFundsMoney = tvFreezeFundsMoney;
    this.tvFreezeFundsName = tvFreezeFundsName;
    this.tvFreezeStokeType = tvFreezeStokeType;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    // The return type is narrowed to HXUIConstraintLayout, so callers get constraint-layout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static HxWtIpoPayUnfreezeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayUnfreezeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row view, not the parent; a given parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_unfreeze_item, parent, false);
    // Attaching needs a non-null parent; passing true with null throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayUnfreezeItemBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // If, for example, tv_freeze_funds_money is absent, id holds that value when the break runs,
    // and the code after the block uses it for the message.
    missingId: {
      id = R.id.tv_freeze_funds_code;
      HXUITextView tvFreezeFundsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFundsCode == null) {
        break missingId;
      }

      id = R.id.tv_freeze_funds_fund;
      HXUITextView tvFreezeFundsFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFundsFund == null) {
        break missingId;
      }

      id = R.id.tv_freeze_funds_money;
      HXUITextView tvFreezeFundsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFundsMoney == null) {
        break missingId;
      }

      id = R.id.tv_freeze_funds_name;
      HXUITextView tvFreezeFundsName = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFundsName == null) {
        break missingId;
      }

      id = R.id.tv_freeze_stoke_type;
      HXUITextView tvFreezeStokeType = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeStokeType == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root that is not an HXUIConstraintLayout
      // throws ClassCastException only when all five children exist.
      return new HxWtIpoPayUnfreezeItemBinding((HXUIConstraintLayout) rootView, tvFreezeFundsCode,
          tvFreezeFundsFund, tvFreezeFundsMoney, tvFreezeFundsName, tvFreezeStokeType);
    }
    // The id is turned into a resource name before the NullPointerException is built, so the log
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
