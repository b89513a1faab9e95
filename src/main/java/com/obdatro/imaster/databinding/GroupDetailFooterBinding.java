/*
 * Gives typed access to the views of the group_detail_footer layout. Either inflate overload
 * builds the view tree from that layout and hands it to bind. bind looks up twenty child views by
 * ID in a fixed order, then either wraps them with the root in a new binding or throws naming the
 * first ID it could not find. A binding holds no other state: its fields are final and set once by
 * the private constructor, so inflate and bind are the only ways to obtain one. Callers place the
 * tree through getRoot and reach the children through the public fields.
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
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;

public final class GroupDetailFooterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot hands it back
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOut;

  /**
   * This is the project's own ToggleButton from the group views package, not the android.widget
   * class of the same simple name, so it exposes that class's API.
   */
  @NonNull
  public final ToggleButton btnToggle;

  /**
   * Declared as a plain View, so bind accepts a view of any class under the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivGroupAvatar;

  @NonNull
  public final ImageView ivNoticeRight;

  @NonNull
  public final ImageView ivQrcodeRight;

  @NonNull
  public final LinearLayout llGroupAllFriend;

  @NonNull
  public final LinearLayout llGroupAvatar;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupNotice;

  @NonNull
  public final LinearLayout llGroupPortfolio;

  @NonNull
  public final LinearLayout llGroupQrcode;

  @NonNull
  public final LinearLayout llGroupRemark;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNotice;

  @NonNull
  public final TextView tvGroupNoticeInfo;

  @NonNull
  public final TextView tvGroupPortfolio;

  @NonNull
  public final TextView tvGroupQrcodeInfo;

  @NonNull
  public final TextView tvGroupRemark;

  /**
   * Private, so instances come only from bind, after every child has been found non-null; the
   * references are stored here without further checks.
   */
  private GroupDetailFooterBinding(@NonNull LinearLayout rootView, @NonNull Button btnOut,
      @NonNull ToggleButton btnToggle, @NonNull View divider, @NonNull ImageView ivGroupAvatar,
      @NonNull ImageView ivNoticeRight, @NonNull ImageView ivQrcodeRight,
      @NonNull LinearLayout llGroupAllFriend, @NonNull LinearLayout llGroupAvatar,
      @NonNull LinearLayout llGroupName, @NonNull LinearLayout llGroupNotice,
      @NonNull LinearLayout llGroupPortfolio, @NonNull LinearLayout llGroupQrcode,
      @NonNull LinearLayout llGroupRemark, @NonNull TextView tvGroupCount,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNotice,
      @NonNull TextView tvGroupNoticeInfo, @NonNull TextView tvGroupPortfolio,
      @NonNull TextView tvGroupQrcodeInfo, @NonNull TextView tvGroupRemark) {
    this.rootView = rootView;
    this.btnOut = btnOut;
    this.btnToggle = btnToggle;
    this.divider = divider;
    this.ivGroupAvatar = ivGroupAvatar;
    this.ivNoticeRight = ivNoticeRight;
    this.ivQrcodeRight = ivQrcodeRight;
    this.llGroupAllFriend = llGroupAllFriend;
    this.llGroupAvatar = llGroupAvatar;
    this.llGroupName = llGroupName;
    this.llGroupNotice = llGroupNotice;
    this.llGroupPortfolio = llGroupPortfolio;
    this.llGroupQrcode = llGroupQrcode;
    this.llGroupRemark = llGroupRemark;
    this.tvGroupCount = tvGroupCount;
    this.tvGroupName = tvGroupName;
    this.tvGroupNotice = tvGroupNotice;
    this.tvGroupNoticeInfo = tvGroupNoticeInfo;
    this.tvGroupPortfolio = tvGroupPortfolio;
    this.tvGroupQrcodeInfo = tvGroupQrcodeInfo;
    this.tvGroupRemark = tvGroupRemark;
  }

  /**
   * Returns the same object bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static GroupDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static GroupDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here: parent only lets it build layout params
    // suited to that container, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.group_detail_footer, parent, false);
    // Attaching happens before bind runs, so if bind throws, the root stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws; no partially filled binding is ever
    // returned.
    return bind(root);
  }

  /**
   * Accepts any view tree the caller already has, not only one from inflate, as long as the root
   * is a LinearLayout that contains all twenty IDs.
   */
  @NonNull
  public static GroupDetailFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and id is declared outside the block so it
    // stays visible after a break; it therefore holds exactly the ID that was not found.
    missingId: {
      // Lookups run in field order, and only the first absent ID is reported: with both btn_out
      // and divider missing, the message names btn_out.
      id = R.id.btn_out;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the local's type; a view of another class under this ID throws ClassCastException instead
      // of the missing-ID message.
      Button btnOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOut == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ToggleButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_group_avatar;
      ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.iv_notice_right;
      ImageView ivNoticeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeRight == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_right;
      ImageView ivQrcodeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeRight == null) {
        break missingId;
      }

      id = R.id.ll_group_all_friend;
      LinearLayout llGroupAllFriend = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAllFriend == null) {
        break missingId;
      }

      id = R.id.ll_group_avatar;
      LinearLayout llGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.ll_group_notice;
      LinearLayout llGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (llGroupNotice == null) {
        break missingId;
      }

      id = R.id.ll_group_portfolio;
      LinearLayout llGroupPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPortfolio == null) {
        break missingId;
      }

      id = R.id.ll_group_qrcode;
      LinearLayout llGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llGroupQrcode == null) {
        break missingId;
      }

      id = R.id.ll_group_remark;
      LinearLayout llGroupRemark = ViewBindings.findChildViewById(rootView, id);
      if (llGroupRemark == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_notice;
      TextView tvGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNotice == null) {
        break missingId;
      }

      id = R.id.tv_group_notice_info;
      TextView tvGroupNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoticeInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_portfolio;
      TextView tvGroupPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_group_qrcode_info;
      TextView tvGroupQrcodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupQrcodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_group_remark;
      TextView tvGroupRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRemark == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // all twenty lookups have succeeded.
      return new GroupDetailFooterBinding((LinearLayout) rootView, btnOut, btnToggle, divider,
          ivGroupAvatar, ivNoticeRight, ivQrcodeRight, llGroupAllFriend, llGroupAvatar, llGroupName,
          llGroupNotice, llGroupPortfolio, llGroupQrcode, llGroupRemark, tvGroupCount, tvGroupName,
          tvGroupNotice, tvGroupNoticeInfo, tvGroupPortfolio, tvGroupQrcodeInfo, tvGroupRemark);
    }
    // getResourceName gives the full name in the form package:id/btn_out, so the message points at
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception, never a null binding; both inflate overloads let it propagate
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
