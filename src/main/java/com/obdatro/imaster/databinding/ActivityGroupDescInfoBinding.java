/*
 * Binds the group notice layout to a BaseTitle and a TextView under a LinearLayout root. inflate
 * creates the tree from R.layout.activity_group_desc_info, optionally attaches it, then calls
 * bind. bind fetches group_notice_title before tv_notice_info and throws on the first one missing.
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
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityGroupDescInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle groupNoticeTitle;

  /**
   * A read-only TextView; it is the only view here that shows body text.
   */
  @NonNull
  public final TextView tvNoticeInfo;

  private ActivityGroupDescInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitle groupNoticeTitle, @NonNull TextView tvNoticeInfo) {
    this.rootView = rootView;
    this.groupNoticeTitle = groupNoticeTitle;
    this.tvNoticeInfo = tvNoticeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDescInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDescInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only; addView below attaches the root, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_desc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDescInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.group_notice_title;
      BaseTitle groupNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTitle == null) {
        break missingId;
      }

      // Reached only after group_notice_title was found; if this lookup fails, id holds
      // R.id.tv_notice_info for the message.
      id = R.id.tv_notice_info;
      TextView tvNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeInfo == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityGroupDescInfoBinding((LinearLayout) rootView, groupNoticeTitle,
          tvNoticeInfo);
    }
    // Turns the saved numeric ID into its resource name so the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
