/*
 * Binds the group remark layout to an EditText, two TextViews and a BaseTitle under a LinearLayout
 * root. Both inflate overloads end in bind. bind resolves group_remark, group_remark_length,
 * group_remark_title and tv_type in that order, and the first one that is absent ends the search
 * with a NullPointerException naming it. The result holds final references only and never changes.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityGroupRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one EditText here; groupRemarkLength and tvType are plain TextViews and take no input.
   */
  @NonNull
  public final EditText groupRemark;

  @NonNull
  public final TextView groupRemarkLength;

  @NonNull
  public final BaseTitle groupRemarkTitle;

  /**
   * A fourth view that ActivityFriendRemarkBinding, with its otherwise similar set of fields, does
   * not have.
   */
  @NonNull
  public final TextView tvType;

  private ActivityGroupRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupRemark, @NonNull TextView groupRemarkLength,
      @NonNull BaseTitle groupRemarkTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.groupRemark = groupRemark;
    this.groupRemarkLength = groupRemarkLength;
    this.groupRemarkTitle = groupRemarkTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams only; the root is attached by addView below,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRemarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.group_remark;
      EditText groupRemark = ViewBindings.findChildViewById(rootView, id);
      if (groupRemark == null) {
        break missingId;
      }

      id = R.id.group_remark_length;
      TextView groupRemarkLength = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarkLength == null) {
        break missingId;
      }

      id = R.id.group_remark_title;
      BaseTitle groupRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarkTitle == null) {
        break missingId;
      }

      // Checked last; if group_remark_title was missing, this lookup is skipped and the error
      // names the title instead.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGroupRemarkBinding((LinearLayout) rootView, groupRemark,
          groupRemarkLength, groupRemarkTitle, tvType);
    }
    // For example, a layout lacking tv_type reaches this line with id equal to R.id.tv_type, and
    // the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
