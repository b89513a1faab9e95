/*
 * Gives typed access to the seven children of the new-stock history row layout. inflate creates
 * the row, optionally adds it to a parent, and hands the root to bind. bind looks up each child by
 * id in field order and builds the binding only when none is missing. Instances are immutable once
 * built, and getRoot returns the LinearLayout the row was bound to.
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

public final class NewstockHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEntrustStatusValue;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvWeek;

  /**
   * Typed as plain View because bind looks it up without a narrower class; it is the only child
   * here that is not a TextView.
   */
  @NonNull
  public final View viewLine;

  private NewstockHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEntrustStatusValue, @NonNull TextView tvRecordCount,
      @NonNull TextView tvRecordDate, @NonNull TextView tvRecordId, @NonNull TextView tvRecordName,
      @NonNull TextView tvWeek, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvEntrustStatusValue = tvEntrustStatusValue;
    this.tvRecordCount = tvRecordCount;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
    this.tvWeek = tvWeek;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the row itself.
   */
  @NonNull
  public static NewstockHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build LayoutParams for that parent
   * type while the row stays detached. It is added only when attachToParent asks for addView, and
   * in that case parent must be non-null.
   */
  @NonNull
  public static NewstockHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newstock_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, as long as it is a LinearLayout holding all seven ids; otherwise it throws.
   */
  @NonNull
  public static NewstockHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order matters only for the message. With both tv_record_count and tv_week absent, the
    // break at tv_record_count fires first, so that name is the one reported.
    missingId: {
      id = R.id.tv_entrust_status_value;
      TextView tvEntrustStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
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

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new NewstockHistoryItemBinding((LinearLayout) rootView, tvEntrustStatusValue,
          tvRecordCount, tvRecordDate, tvRecordId, tvRecordName, tvWeek, viewLine);
    }
    // id names the lookup that failed. A missing week label yields "Missing required view with ID:
    // com.obdatro.imaster:id/tv_week".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
