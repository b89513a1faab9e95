/*
 * Binds the activity_apply_join_group layout to typed fields: a LinearLayout root holding a
 * BaseTitle, two Buttons, two ImageViews, four LinearLayout containers and six TextViews. inflate
 * builds the tree and passes its root to bind. bind looks up the fifteen children by id in field
 * order and, if any is absent, throws with the resource name of the first one missing. Only bind
 * calls the private constructor, so a binding object always has every field set, and none of them
 * changes afterwards.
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

public final class ActivityApplyJoinGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final ImageView ivJoinIcon;

  /**
   * Holds a TextView, unlike ivJoinIcon; bind throws ClassCastException if the view with id
   * iv_join_name is of an unrelated type.
   */
  @NonNull
  public final TextView ivJoinName;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llGroupMessageContainer;

  @NonNull
  public final LinearLayout llJoinDetailInfoContainer;

  @NonNull
  public final LinearLayout llPersonMessageContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvGroupInvitePeople;

  @NonNull
  public final TextView tvGroupSendInvitationTime;

  @NonNull
  public final TextView tvInviteStatus;

  @NonNull
  public final TextView tvPersonJoinGroupName;

  @NonNull
  public final TextView tvPersonSendInvitationTime;

  /**
   * Private and called only from bind, with arguments in field order; it stores them without any
   * checks.
   */
  private ActivityApplyJoinGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnRefuse, @NonNull ImageView ivJoinIcon, @NonNull TextView ivJoinName,
      @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llGroupMessageContainer,
      @NonNull LinearLayout llJoinDetailInfoContainer, @NonNull LinearLayout llPersonMessageContainer,
      @NonNull ImageView rightArrow, @NonNull BaseTitle title, @NonNull TextView tvGroupInvitePeople,
      @NonNull TextView tvGroupSendInvitationTime, @NonNull TextView tvInviteStatus,
      @NonNull TextView tvPersonJoinGroupName, @NonNull TextView tvPersonSendInvitationTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefuse = btnRefuse;
    this.ivJoinIcon = ivJoinIcon;
    this.ivJoinName = ivJoinName;
    this.llBtnContainer = llBtnContainer;
    this.llGroupMessageContainer = llGroupMessageContainer;
    this.llJoinDetailInfoContainer = llJoinDetailInfoContainer;
    this.llPersonMessageContainer = llPersonMessageContainer;
    this.rightArrow = rightArrow;
    this.title = title;
    this.tvGroupInvitePeople = tvGroupInvitePeople;
    this.tvGroupSendInvitationTime = tvGroupSendInvitationTime;
    this.tvInviteStatus = tvInviteStatus;
    this.tvPersonJoinGroupName = tvPersonJoinGroupName;
    this.tvPersonSendInvitationTime = tvPersonSendInvitationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved and nothing is
   * attached.
   */
  @NonNull
  public static ActivityApplyJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here. attachToRoot stays false so the returned
    // view is the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.activity_apply_join_group, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing these fifteen ids, whether or
   * not it came from inflate.
   */
  @NonNull
  public static ActivityApplyJoinGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view.
    // Example: with btn_confirm and btn_refuse present and iv_join_icon absent, the block exits
    // with id == R.id.iv_join_icon and the remaining twelve lookups are skipped.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_join_icon;
      ImageView ivJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_join_name;
      TextView ivJoinName = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinName == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_group_message_container;
      LinearLayout llGroupMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMessageContainer == null) {
        break missingId;
      }

      id = R.id.ll_join_detail_info_container;
      LinearLayout llJoinDetailInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llJoinDetailInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_person_message_container;
      LinearLayout llPersonMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPersonMessageContainer == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_group_invite_people;
      TextView tvGroupInvitePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInvitePeople == null) {
        break missingId;
      }

      id = R.id.tv_group_send_invitation_time;
      TextView tvGroupSendInvitationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSendInvitationTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_status;
      TextView tvInviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStatus == null) {
        break missingId;
      }

      id = R.id.tv_person_join_group_name;
      TextView tvPersonJoinGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonJoinGroupName == null) {
        break missingId;
      }

      id = R.id.tv_person_send_invitation_time;
      TextView tvPersonSendInvitationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonSendInvitationTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the LinearLayout cast throws
      // ClassCastException if the root is another type.
      return new ActivityApplyJoinGroupBinding((LinearLayout) rootView, btnConfirm, btnRefuse,
          ivJoinIcon, ivJoinName, llBtnContainer, llGroupMessageContainer, llJoinDetailInfoContainer,
          llPersonMessageContainer, rightArrow, title, tvGroupInvitePeople, tvGroupSendInvitationTime,
          tvInviteStatus, tvPersonJoinGroupName, tvPersonSendInvitationTime);
    }
    // getResourceName converts the int id to its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
