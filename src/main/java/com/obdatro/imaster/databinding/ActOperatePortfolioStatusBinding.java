/*
 * Binds the act_operate_portfolio_status layout to seven typed views under a LinearLayout root:
 * two buttons, a status icon, a nested LinearLayout, a BaseTitle and two text views. inflate
 * creates the tree and delegates to bind, which resolves the views one by one by ID. The private
 * constructor then stores them in final fields, so every field of a returned instance refers to a
 * found view. If any lookup fails, no instance is created and an exception names the missing ID.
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

public final class ActOperatePortfolioStatusBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNotShare;

  @NonNull
  public final Button btnShareFriend;

  @NonNull
  public final ImageView imgStatusIcon;

  @NonNull
  public final LinearLayout statusInfoLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvStatusCause;

  @NonNull
  public final TextView tvStatusInfo;

  private ActOperatePortfolioStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNotShare, @NonNull Button btnShareFriend,
      @NonNull ImageView imgStatusIcon, @NonNull LinearLayout statusInfoLayout,
      @NonNull BaseTitle title, @NonNull TextView tvStatusCause,
      @NonNull TextView tvStatusInfo) {
    this.rootView = rootView;
    this.btnNotShare = btnNotShare;
    this.btnShareFriend = btnShareFriend;
    this.imgStatusIcon = imgStatusIcon;
    this.statusInfoLayout = statusInfoLayout;
    this.title = title;
    this.tvStatusCause = tvStatusCause;
    this.tvStatusInfo = tvStatusInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOperatePortfolioStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and its root has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOperatePortfolioStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive the root's layout
    // parameters from the parent without adding it yet.
    View root = inflater.inflate(R.layout.act_operate_portfolio_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOperatePortfolioStatusBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and jumps to the exception. For
    // example, if btn_not_share, btn_share_friend and img_status_icon are found but
    // status_info_layout is not, id equals R.id.status_info_layout when the break happens.
    missingId: {
      id = R.id.btn_not_share;
      Button btnNotShare = ViewBindings.findChildViewById(rootView, id);
      if (btnNotShare == null) {
        break missingId;
      }

      id = R.id.btn_share_friend;
      Button btnShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFriend == null) {
        break missingId;
      }

      id = R.id.img_status_icon;
      ImageView imgStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusIcon == null) {
        break missingId;
      }

      id = R.id.status_info_layout;
      LinearLayout statusInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_status_cause;
      TextView tvStatusCause = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCause == null) {
        break missingId;
      }

      id = R.id.tv_status_info;
      TextView tvStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusInfo == null) {
        break missingId;
      }

      return new ActOperatePortfolioStatusBinding((LinearLayout) rootView, btnNotShare,
          btnShareFriend, imgStatusIcon, statusInfoLayout, title, tvStatusCause, tvStatusInfo);
    }
    // Runs only after a break, using whichever id was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
