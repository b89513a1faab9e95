/*
 * Gives typed access to the four text views of the item_contract_history_record layout, whose root
 * is a LinearLayout. Both inflate overloads create the layout from
 * R.layout.item_contract_history_record and pass the result to bind. bind looks up the four ids in
 * order and returns a binding only if none is missing. On the first missing id, it throws a
 * NullPointerException that carries that view's resource name.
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

public final class ItemContractHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContractResumeDate;

  @NonNull
  public final TextView tvContractResumeDesc;

  @NonNull
  public final TextView tvContractResumeName;

  @NonNull
  public final TextView tvContractResumeStatus;

  /**
   * Private, so every instance comes from bind, which passes only views it has found to be
   * non-null.
   */
  private ItemContractHistoryRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContractResumeDate, @NonNull TextView tvContractResumeDesc,
      @NonNull TextView tvContractResumeName, @NonNull TextView tvContractResumeStatus) {
    this.rootView = rootView;
    this.tvContractResumeDate = tvContractResumeDate;
    this.tvContractResumeDesc = tvContractResumeDesc;
    this.tvContractResumeName = tvContractResumeName;
    this.tvContractResumeStatus = tvContractResumeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater never attaches the root. A non-null
    // parent only builds the root's layout params. The explicit addView below runs only when the
    // flag is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_contract_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractHistoryRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id is reported. For example, if
    // tv_contract_resume_desc and tv_contract_resume_status are both absent, the block exits at
    // desc, and status is never searched.
    missingId: {
      id = R.id.tv_contract_resume_date;
      TextView tvContractResumeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContractResumeDate == null) {
        break missingId;
      }

      id = R.id.tv_contract_resume_desc;
      TextView tvContractResumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContractResumeDesc == null) {
        break missingId;
      }

      id = R.id.tv_contract_resume_name;
      TextView tvContractResumeName = ViewBindings.findChildViewById(rootView, id);
      if (tvContractResumeName == null) {
        break missingId;
      }

      id = R.id.tv_contract_resume_status;
      TextView tvContractResumeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContractResumeStatus == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; otherwise ClassCastException is thrown here instead
      // of the missing-view exception.
      return new ItemContractHistoryRecordBinding((LinearLayout) rootView, tvContractResumeDate,
          tvContractResumeDesc, tvContractResumeName, tvContractResumeStatus);
    }
    // Runs only after a break. It turns id into a name such as
    // "package:id/tv_contract_resume_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
