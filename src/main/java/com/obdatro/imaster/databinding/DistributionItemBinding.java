/*
 * Binds the distribution_item layout, a LinearLayout root with five TextViews whose ids start with
 * tv_. The inflate overloads create the view tree and hand its root to bind. bind either finds all
 * five TextViews by id and constructs the binding, or throws a NullPointerException naming the
 * first id not found.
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

public final class DistributionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEntrustNoValue;

  @NonNull
  public final TextView tvEntrustStatusValue;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  /**
   * Private constructor; bind has already checked every argument non-null.
   */
  private DistributionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEntrustNoValue, @NonNull TextView tvEntrustStatusValue,
      @NonNull TextView tvRecordDate, @NonNull TextView tvRecordId,
      @NonNull TextView tvRecordName) {
    this.rootView = rootView;
    this.tvEntrustNoValue = tvEntrustNoValue;
    this.tvEntrustStatusValue = tvEntrustStatusValue;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root even when a parent is given, and
    // a non-null parent still shapes the layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.distribution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is tv_entrust_no_value, tv_entrust_status_value, tv_record_date, tv_record_id,
    // tv_record_name. When two are absent, the one earlier in this order is reported.
    missingId: {
      id = R.id.tv_entrust_no_value;
      TextView tvEntrustNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustNoValue == null) {
        break missingId;
      }

      id = R.id.tv_entrust_status_value;
      TextView tvEntrustStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_record_date;
      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_record_id;
      TextView tvRecordId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordId == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      // The LinearLayout cast follows all five lookups, so a wrong root type throws
      // ClassCastException only after every child was found.
      return new DistributionItemBinding((LinearLayout) rootView, tvEntrustNoValue,
          tvEntrustStatusValue, tvRecordDate, tvRecordId, tvRecordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
