/*
 * Binds the activity_confirm_group_invitation layout to six typed views under a LinearLayout root:
 * an apply button, a group icon, a BaseTitle and three text views. inflate creates the tree and
 * forwards its root to bind. bind finds btn_apply, iv_group_icon, title, tv_group_name,
 * tv_group_scale and tv_invited_by in that order. The first missing id ends the search and becomes
 * the NullPointerException message. When none is missing, the private constructor receives all six
 * views, so every public field is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityConfirmGroupInvitationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupScale;

  @NonNull
  public final TextView tvInvitedBy;

  /**
   * Private; bind is the sole caller and has already rejected nulls, so the assignments below need
   * no checks.
   */
  private ActivityConfirmGroupInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApply, @NonNull ImageView ivGroupIcon, @NonNull BaseTitle title,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupScale, @NonNull TextView tvInvitedBy) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivGroupIcon = ivGroupIcon;
    this.title = title;
    this.tvGroupName = tvGroupName;
    this.tvGroupScale = tvGroupScale;
    this.tvInvitedBy = tvInvitedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmGroupInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); nothing is attached and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmGroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind needs and parent
    // is used only for layout parameters. A true attachToParent then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_confirm_group_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmGroupInvitationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: with tv_group_name missing, btn_apply, iv_group_icon and title are found, id
      // becomes R.id.tv_group_name, and the break fires. tv_group_scale and tv_invited_by are
      // skipped.
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_scale;
      TextView tvGroupScale = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupScale == null) {
        break missingId;
      }

      id = R.id.tv_invited_by;
      TextView tvInvitedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedBy == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six checks, so a wrong root type fails here with a
      // ClassCastException even when every id exists.
      return new ActivityConfirmGroupInvitationBinding((LinearLayout) rootView, btnApply,
          ivGroupIcon, title, tvGroupName, tvGroupScale, tvInvitedBy);
    }
    // Reports the full resource name, for example com.obdatro.imaster:id/tv_invited_by.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
