/*
 * Holds typed references to the base_today_delegation_item layout: a LinearLayout root holding a
 * nested LinearLayout and eight TextViews. The inflate overloads produce the root view and pass it
 * to bind. bind looks up each child by id in declaration order and builds the binding only after
 * all nine are found. The first absent id stops construction with a NullPointerException carrying
 * that id's resource name, so callers can use every field without null checks.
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

public final class BaseTodayDelegationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child layout distinct from the root. Callers reach the root through getRoot, not
   * through this field.
   */
  @NonNull
  public final LinearLayout llDelegationLayout;

  @NonNull
  public final TextView tvDelegationCode;

  @NonNull
  public final TextView tvDelegationContent;

  @NonNull
  public final TextView tvDelegationDate;

  @NonNull
  public final TextView tvDelegationMoney;

  @NonNull
  public final TextView tvDelegationName;

  @NonNull
  public final TextView tvDelegationNum;

  @NonNull
  public final TextView tvDelegationStatus;

  @NonNull
  public final TextView tvDelegationTime;

  /**
   * The constructor is private, so the only way in is bind, which passes views it has already
   * checked for null.
   */
  private BaseTodayDelegationItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDelegationLayout, @NonNull TextView tvDelegationCode,
      @NonNull TextView tvDelegationContent, @NonNull TextView tvDelegationDate,
      @NonNull TextView tvDelegationMoney, @NonNull TextView tvDelegationName,
      @NonNull TextView tvDelegationNum, @NonNull TextView tvDelegationStatus,
      @NonNull TextView tvDelegationTime) {
    this.rootView = rootView;
    this.llDelegationLayout = llDelegationLayout;
    this.tvDelegationCode = tvDelegationCode;
    this.tvDelegationContent = tvDelegationContent;
    this.tvDelegationDate = tvDelegationDate;
    this.tvDelegationMoney = tvDelegationMoney;
    this.tvDelegationName = tvDelegationName;
    this.tvDelegationNum = tvDelegationNum;
    this.tvDelegationStatus = tvDelegationStatus;
    this.tvDelegationTime = tvDelegationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTodayDelegationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attachment means layout params declared on the root in XML
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTodayDelegationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view to it depends solely on
    // attachToParent.
    View root = inflater.inflate(R.layout.base_today_delegation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTodayDelegationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip the return. For example, if
    // tv_delegation_date is missing, the break leaves id as R.id.tv_delegation_date, and the
    // lookups from tv_delegation_money through tv_delegation_time never run.
    missingId: {
      id = R.id.ll_delegation_layout;
      LinearLayout llDelegationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationLayout == null) {
        break missingId;
      }

      id = R.id.tv_delegation_code;
      TextView tvDelegationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationCode == null) {
        break missingId;
      }

      id = R.id.tv_delegation_content;
      TextView tvDelegationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationContent == null) {
        break missingId;
      }

      id = R.id.tv_delegation_date;
      TextView tvDelegationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationDate == null) {
        break missingId;
      }

      id = R.id.tv_delegation_money;
      TextView tvDelegationMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationMoney == null) {
        break missingId;
      }

      id = R.id.tv_delegation_name;
      TextView tvDelegationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationName == null) {
        break missingId;
      }

      id = R.id.tv_delegation_num;
      TextView tvDelegationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationNum == null) {
        break missingId;
      }

      id = R.id.tv_delegation_status;
      TextView tvDelegationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationStatus == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time;
      TextView tvDelegationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTime == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new BaseTodayDelegationItemBinding((LinearLayout) rootView, llDelegationLayout,
          tvDelegationCode, tvDelegationContent, tvDelegationDate, tvDelegationMoney,
          tvDelegationName, tvDelegationNum, tvDelegationStatus, tvDelegationTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
