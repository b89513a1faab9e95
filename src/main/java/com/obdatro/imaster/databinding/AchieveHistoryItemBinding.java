/*
 * Binds the achieve_history_item layout to typed fields for its five text views and a divider
 * view, so callers get the children without lookups by id. inflate creates the view tree and hands
 * its root to bind, and bind can also be called on a view that is already inflated. The root is
 * cast to LinearLayout, so a layout with any other root type throws ClassCastException.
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

public final class AchieveHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six child fields are set once in the constructor and never change.
   */
  @NonNull
  public final TextView tvGiveCount;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final View viewLine;

  private AchieveHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGiveCount,
      @NonNull TextView tvRecordCount, @NonNull TextView tvRecordDate,
      @NonNull TextView tvRecordId, @NonNull TextView tvRecordName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvGiveCount = tvGiveCount;
    this.tvRecordCount = tvRecordCount;
    this.tvRecordDate = tvRecordDate;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchieveHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchieveHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.achieve_history_item, parent, false);
    // parent is dereferenced only here, so a null parent is allowed only while attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchieveHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null ends the block with its id recorded, and the
    // lines after the block throw NullPointerException naming that resource. If several ids are
    // missing, only the earliest in this order is reported.
    missingId: {
      TextView tvGiveCount = ViewBindings.findChildViewById(rootView, R.id.tv_give_count);
      if (tvGiveCount == null) {
        id = R.id.tv_give_count;
        break missingId;
      }

      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, R.id.tv_record_count);
      if (tvRecordCount == null) {
        id = R.id.tv_record_count;
        break missingId;
      }

      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, R.id.tv_record_date);
      if (tvRecordDate == null) {
        id = R.id.tv_record_date;
        break missingId;
      }

      TextView tvRecordId = ViewBindings.findChildViewById(rootView, R.id.tv_record_id);
      if (tvRecordId == null) {
        id = R.id.tv_record_id;
        break missingId;
      }

      TextView tvRecordName = ViewBindings.findChildViewById(rootView, R.id.tv_record_name);
      if (tvRecordName == null) {
        id = R.id.tv_record_name;
        break missingId;
      }

      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      return new AchieveHistoryItemBinding((LinearLayout) rootView, tvGiveCount, tvRecordCount,
          tvRecordDate, tvRecordId, tvRecordName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
