/*
 * Gives typed access to the eight child views of the act_preview_group layout, whose root must be
 * a LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each child by ID in a fixed order and constructs the binding only when every child is present;
 * otherwise it throws, naming the absent ID. The fields are set once, so a binding stays tied to
 * the one tree it was made from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActPreviewGroupBinding implements ViewBinding {
  /**
   * The top-level view. bind casts its argument to LinearLayout, so a root of any other type fails
   * with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreGroupAvatar;

  @NonNull
  public final LinearLayout llPreGroupAvatar;

  @NonNull
  public final LinearLayout llPreGroupQrcode;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvPreGroupName;

  @NonNull
  public final TextView tvPreGroupNotice;

  @NonNull
  public final TextView tvPreGroupPortfolio;

  @NonNull
  public final TextView tvPreGroupQrcodeInfo;

  private ActPreviewGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPreGroupAvatar,
      @NonNull LinearLayout llPreGroupAvatar, @NonNull LinearLayout llPreGroupQrcode,
      @NonNull BaseTitle title, @NonNull TextView tvPreGroupName, @NonNull TextView tvPreGroupNotice,
      @NonNull TextView tvPreGroupPortfolio, @NonNull TextView tvPreGroupQrcodeInfo) {
    this.rootView = rootView;
    this.ivPreGroupAvatar = ivPreGroupAvatar;
    this.llPreGroupAvatar = llPreGroupAvatar;
    this.llPreGroupQrcode = llPreGroupQrcode;
    this.title = title;
    this.tvPreGroupName = tvPreGroupName;
    this.tvPreGroupNotice = tvPreGroupNotice;
    this.tvPreGroupPortfolio = tvPreGroupPortfolio;
    this.tvPreGroupQrcodeInfo = tvPreGroupQrcodeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets suitable layout params. Attaching
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_preview_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the throw, so the first absent view in this order
    // decides the message and later IDs go unchecked. For example, with both tv_pre_group_name and
    // tv_pre_group_notice absent, only tv_pre_group_name is reported.
    missingId: {
      id = R.id.iv_pre_group_avatar;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing carries the ID. A view that has the ID but is not an ImageView throws
      // ClassCastException on this assignment instead.
      ImageView ivPreGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPreGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ll_pre_group_avatar;
      LinearLayout llPreGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llPreGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ll_pre_group_qrcode;
      LinearLayout llPreGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llPreGroupQrcode == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pre_group_name;
      TextView tvPreGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreGroupName == null) {
        break missingId;
      }

      id = R.id.tv_pre_group_notice;
      TextView tvPreGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreGroupNotice == null) {
        break missingId;
      }

      id = R.id.tv_pre_group_portfolio;
      TextView tvPreGroupPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvPreGroupPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_pre_group_qrcode_info;
      TextView tvPreGroupQrcodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPreGroupQrcodeInfo == null) {
        break missingId;
      }

      return new ActPreviewGroupBinding((LinearLayout) rootView, ivPreGroupAvatar,
          llPreGroupAvatar, llPreGroupQrcode, title, tvPreGroupName, tvPreGroupNotice,
          tvPreGroupPortfolio, tvPreGroupQrcodeInfo);
    }
    // getResourceName turns the failed numeric ID into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
