/*
 * Gives typed access to the join button, the HFGridView, the avatar image, four LinearLayout
 * sections, the title and four text views of the act_group_detail layout, whose root is itself a
 * LinearLayout. Callers reach bind either directly with an inflated tree or through one of the
 * inflate overloads, which create the tree first. bind checks all twelve children in declaration
 * order and only then builds the holder, so every field of a returned binding refers to a found
 * view.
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
import com.obdatro.imaster.im.group.views.HFGridView;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActGroupDetailBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and it is also the view whose descendants bind
   * searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final HFGridView groupGridView;

  @NonNull
  public final ImageView ivPreGroupAvatar;

  @NonNull
  public final LinearLayout llGroupDismiss;

  @NonNull
  public final LinearLayout llPreGroupAvatar;

  @NonNull
  public final LinearLayout llPreGroupLayout;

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

  /**
   * Private, so instances exist only after bind has found all twelve children; nothing here
   * re-checks them.
   */
  private ActGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoinGroup,
      @NonNull HFGridView groupGridView, @NonNull ImageView ivPreGroupAvatar,
      @NonNull LinearLayout llGroupDismiss, @NonNull LinearLayout llPreGroupAvatar,
      @NonNull LinearLayout llPreGroupLayout, @NonNull LinearLayout llPreGroupQrcode,
      @NonNull BaseTitle title, @NonNull TextView tvPreGroupName,
      @NonNull TextView tvPreGroupNotice, @NonNull TextView tvPreGroupPortfolio,
      @NonNull TextView tvPreGroupQrcodeInfo) {
    this.rootView = rootView;
    this.btnJoinGroup = btnJoinGroup;
    this.groupGridView = groupGridView;
    this.ivPreGroupAvatar = ivPreGroupAvatar;
    this.llGroupDismiss = llGroupDismiss;
    this.llPreGroupAvatar = llPreGroupAvatar;
    this.llPreGroupLayout = llPreGroupLayout;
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
  public static ActGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and its own layout
    // params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater returns this layout's root
    // for bind instead of the parent. addView then attaches it, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.act_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_join_group;
      Button btnJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      // This id is spelled group_gridView, in mixed case unlike the other ids; it must match the
      // layout exactly, or the lookup returns null and bind throws.
      id = R.id.group_gridView;
      HFGridView groupGridView = ViewBindings.findChildViewById(rootView, id);
      if (groupGridView == null) {
        break missingId;
      }

      id = R.id.iv_pre_group_avatar;
      ImageView ivPreGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPreGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ll_group_dismiss;
      // Like the three lookups after it, this result is cast to LinearLayout on assignment. A view
      // with the id but another class throws ClassCastException rather than reaching the
      // missing-view path.
      LinearLayout llGroupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llGroupDismiss == null) {
        break missingId;
      }

      id = R.id.ll_pre_group_avatar;
      LinearLayout llPreGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llPreGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ll_pre_group_layout;
      LinearLayout llPreGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPreGroupLayout == null) {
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

      // Every lookup succeeded; casting rootView assumes the layout root is a LinearLayout,
      // matching getRoot's return type.
      return new ActGroupDetailBinding((LinearLayout) rootView, btnJoinGroup, groupGridView,
          ivPreGroupAvatar, llGroupDismiss, llPreGroupAvatar, llPreGroupLayout, llPreGroupQrcode,
          title, tvPreGroupName, tvPreGroupNotice, tvPreGroupPortfolio, tvPreGroupQrcodeInfo);
    }
    // Example: if only tv_pre_group_notice is absent, the nine checks before it pass, id holds its
    // value at the break, and the message ends with id/tv_pre_group_notice. tv_pre_group_portfolio
    // and tv_pre_group_qrcode_info are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
