/*
 * Wraps a date range view made of a start-date and an end-date text view inside a root linear
 * layout. The inflate overloads build the tree and pass it to bind, which checks tv_end_date
 * before tv_start_date and throws on the first one absent, so both fields are set together or the
 * binding is not created.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectQueryDateSelectViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvEndDate;

  @NonNull
  public final HXUITextView tvStartDate;

  private HxWtHkstockconnectQueryDateSelectViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvEndDate, @NonNull HXUITextView tvStartDate) {
    this.rootView = rootView;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectQueryDateSelectViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectQueryDateSelectViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout, not the parent; the parent then
    // only supplies layout params until addView runs, which needs it non-null.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_query_date_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectQueryDateSelectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which name the exception reports: if both date views are missing, the
      // message names tv_end_date, since it is checked first.
      id = R.id.tv_end_date;
      HXUITextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      HXUITextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      return new HxWtHkstockconnectQueryDateSelectViewBinding((HXUILinearLayout) rootView, tvEndDate,
          tvStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
