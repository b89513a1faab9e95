/*
 * Holds the two text views of the layout_title_reallocate_holdings layout, the date and the
 * status, under a LinearLayout root. Both inflate overloads route through bind, which looks both
 * children up by id and throws if either is absent.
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

public final class LayoutTitleReallocateHoldingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReallocateDate;

  @NonNull
  public final TextView tvReallocateStatus;

  private LayoutTitleReallocateHoldingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReallocateDate, @NonNull TextView tvReallocateStatus) {
    this.rootView = rootView;
    this.tvReallocateDate = tvReallocateDate;
    this.tvReallocateStatus = tvReallocateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleReallocateHoldingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView keeps attachment under this method's
   * control; with attachToParent true the parent must not be null.
   */
  @NonNull
  public static LayoutTitleReallocateHoldingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_reallocate_holdings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleReallocateHoldingsBinding bind(@NonNull View rootView) {
    int id;
    // The date is checked before the status, so if both are missing the exception names
    // tv_reallocate_date.
    missingId: {
      id = R.id.tv_reallocate_date;
      TextView tvReallocateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReallocateDate == null) {
        break missingId;
      }

      id = R.id.tv_reallocate_status;
      TextView tvReallocateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReallocateStatus == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so it must be a LinearLayout for the binding
      // to be built.
      return new LayoutTitleReallocateHoldingsBinding((LinearLayout) rootView, tvReallocateDate,
          tvReallocateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
