/*
 * Turns the view_reallocate_holdings_history layout into a typed holder of its views. inflate
 * builds the view tree, may add it to a parent, and hands the root to bind. bind finds four
 * required children and passes them, with the LinearLayout root, to the private constructor. Every
 * instance therefore holds non-null references to all five views and keeps no other state.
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
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ViewReallocateHoldingsHistoryBinding implements ViewBinding {
  /**
   * The exact view given to bind, narrowed to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListContainerLayout listHoldingsHistoryRecord;

  @NonNull
  public final TextView tvReallocateDate;

  @NonNull
  public final TextView tvReallocateStatus;

  @NonNull
  public final TextView tvReallocateTime;

  private ViewReallocateHoldingsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout listHoldingsHistoryRecord, @NonNull TextView tvReallocateDate,
      @NonNull TextView tvReallocateStatus, @NonNull TextView tvReallocateTime) {
    this.rootView = rootView;
    this.listHoldingsHistoryRecord = listHoldingsHistoryRecord;
    this.tvReallocateDate = tvReallocateDate;
    this.tvReallocateStatus = tvReallocateStatus;
    this.tvReallocateTime = tvReallocateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReallocateHoldingsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root and leaves it detached,
    // so the caller's container decides both when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReallocateHoldingsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return parent instead of the
    // new root that bind needs; parent still supplies layout params, and attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.view_reallocate_holdings_history, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReallocateHoldingsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: a layout lacking only tv_reallocate_status passes the first two lookups, leaves id
    // at R.id.tv_reallocate_status and reports com.obdatro.imaster:id/tv_reallocate_status.
    missingId: {
      id = R.id.list_holdings_history_record;
      ListContainerLayout listHoldingsHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (listHoldingsHistoryRecord == null) {
        break missingId;
      }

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

      id = R.id.tv_reallocate_time;
      TextView tvReallocateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReallocateTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // four children were found.
      return new ViewReallocateHoldingsHistoryBinding((LinearLayout) rootView,
          listHoldingsHistoryRecord, tvReallocateDate, tvReallocateStatus, tvReallocateTime);
    }
    // This runs only after a break, since the block otherwise returns, so id is always the id
    // whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
