/*
 * Gives typed access to the three TextViews of one view_loan_his_item row (status, time and type)
 * plus its LinearLayout root. inflate builds the row from that layout and hands it to bind. bind
 * looks up each TextView by id and returns a new binding only when all three exist, otherwise it
 * throws.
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

public final class ViewLoanHisItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewLoanHisItemStatus;

  @NonNull
  public final TextView viewLoanHisItemTime;

  @NonNull
  public final TextView viewLoanHisItemType;

  private ViewLoanHisItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewLoanHisItemStatus, @NonNull TextView viewLoanHisItemTime,
      @NonNull TextView viewLoanHisItemType) {
    this.rootView = rootView;
    this.viewLoanHisItemStatus = viewLoanHisItemStatus;
    this.viewLoanHisItemTime = viewLoanHisItemTime;
    this.viewLoanHisItemType = viewLoanHisItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoanHisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoanHisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; a given parent only supplies its layout
    // parameters.
    View root = inflater.inflate(R.layout.view_loan_his_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoanHisItemBinding bind(@NonNull View rootView) {
    // Tracks the last id tried so the exception can name the missing view.
    int id;
    // A null lookup breaks to the throw below. For example, if status and time are found but type
    // is not, id is left as R.id.view_loan_his_item_type and the message names that entry.
    missingId: {
      id = R.id.view_loan_his_item_status;
      TextView viewLoanHisItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanHisItemStatus == null) {
        break missingId;
      }

      id = R.id.view_loan_his_item_time;
      TextView viewLoanHisItemTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanHisItemTime == null) {
        break missingId;
      }

      id = R.id.view_loan_his_item_type;
      TextView viewLoanHisItemType = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanHisItemType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ViewLoanHisItemBinding((LinearLayout) rootView, viewLoanHisItemStatus,
          viewLoanHisItemTime, viewLoanHisItemType);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
