/*
 * Holds typed references to the nine TextViews of the view_loan_apply layout and to its
 * LinearLayout root, so callers can fill in loan application text without repeated id lookups.
 * Both inflate overloads build the hierarchy from that layout and pass it to bind. bind resolves
 * each child by id and builds the instance through the private constructor, and it can also wrap a
 * hierarchy inflated elsewhere. The fields are final, and each inflate or bind call returns a new
 * binding.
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

public final class ViewLoanApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewLoanApplyTvApplyTime;

  @NonNull
  public final TextView viewLoanApplyTvBeginTime;

  @NonNull
  public final TextView viewLoanApplyTvEndTime;

  @NonNull
  public final TextView viewLoanApplyTvLilv;

  @NonNull
  public final TextView viewLoanApplyTvLoanType;

  @NonNull
  public final TextView viewLoanApplyTvNum;

  @NonNull
  public final TextView viewLoanApplyTvStatus1;

  @NonNull
  public final TextView viewLoanApplyTvType;

  @NonNull
  public final TextView viewLoanApplyTvUpdateTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ViewLoanApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewLoanApplyTvApplyTime, @NonNull TextView viewLoanApplyTvBeginTime,
      @NonNull TextView viewLoanApplyTvEndTime, @NonNull TextView viewLoanApplyTvLilv,
      @NonNull TextView viewLoanApplyTvLoanType, @NonNull TextView viewLoanApplyTvNum,
      @NonNull TextView viewLoanApplyTvStatus1, @NonNull TextView viewLoanApplyTvType,
      @NonNull TextView viewLoanApplyTvUpdateTime) {
    this.rootView = rootView;
    this.viewLoanApplyTvApplyTime = viewLoanApplyTvApplyTime;
    this.viewLoanApplyTvBeginTime = viewLoanApplyTvBeginTime;
    this.viewLoanApplyTvEndTime = viewLoanApplyTvEndTime;
    this.viewLoanApplyTvLilv = viewLoanApplyTvLilv;
    this.viewLoanApplyTvLoanType = viewLoanApplyTvLoanType;
    this.viewLoanApplyTvNum = viewLoanApplyTvNum;
    this.viewLoanApplyTvStatus1 = viewLoanApplyTvStatus1;
    this.viewLoanApplyTvType = viewLoanApplyTvType;
    this.viewLoanApplyTvUpdateTime = viewLoanApplyTvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoanApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoanApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than the parent; a
    // given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.view_loan_apply, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoanApplyBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the first child that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the exception. Lookups run in a fixed order and stop at the first absence: if the
    // begin-time view is missing, the apply-time lookup has already succeeded and id still holds
    // R.id.view_loan_apply_tv_begin_time.
    missingId: {
      id = R.id.view_loan_apply_tv_apply_time;
      TextView viewLoanApplyTvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvApplyTime == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_begin_time;
      TextView viewLoanApplyTvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvBeginTime == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_end_time;
      TextView viewLoanApplyTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvEndTime == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_lilv;
      TextView viewLoanApplyTvLilv = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvLilv == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_loan_type;
      TextView viewLoanApplyTvLoanType = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvLoanType == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_num;
      TextView viewLoanApplyTvNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvNum == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_status1;
      TextView viewLoanApplyTvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvStatus1 == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_type;
      TextView viewLoanApplyTvType = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvType == null) {
        break missingId;
      }

      id = R.id.view_loan_apply_tv_update_time;
      TextView viewLoanApplyTvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanApplyTvUpdateTime == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a hierarchy whose root is another view type
      // throws ClassCastException here.
      return new ViewLoanApplyBinding((LinearLayout) rootView, viewLoanApplyTvApplyTime,
          viewLoanApplyTvBeginTime, viewLoanApplyTvEndTime, viewLoanApplyTvLilv,
          viewLoanApplyTvLoanType, viewLoanApplyTvNum, viewLoanApplyTvStatus1, viewLoanApplyTvType,
          viewLoanApplyTvUpdateTime);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the id, so no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
