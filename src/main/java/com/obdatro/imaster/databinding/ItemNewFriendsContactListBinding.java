/*
 * Binds item_new_friends_contact_list to its views: an operation button and container, a status
 * text, an avatar, name, phone and broker texts, and a divider. inflate builds the view tree and
 * hands its root to bind. bind finds eight children by id and uses the root itself as itemRoot. It
 * constructs the holder only when every lookup succeeds. A missing child id ends in a
 * NullPointerException naming that id, and a root that is not a LinearLayout fails at the cast.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemNewFriendsContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContactOperation;

  /**
   * Refers to the same LinearLayout as rootView. bind assigns it from a cast of the root rather
   * than from a lookup, so itemRoot and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivContactAvatar;

  /**
   * Typed RelativeLayout, so bind's lookup fails with a ClassCastException if the layout gives
   * rl_operation a different view class.
   */
  @NonNull
  public final RelativeLayout rlOperation;

  @NonNull
  public final TextView textContactStatus;

  @NonNull
  public final TextView tvBrokerUser;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  /**
   * Held as a plain View, so any view class under view_divider binds without a cast failure.
   */
  @NonNull
  public final View viewDivider;

  private ItemNewFriendsContactListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContactOperation, @NonNull LinearLayout itemRoot,
      @NonNull ImageView ivContactAvatar, @NonNull RelativeLayout rlOperation,
      @NonNull TextView textContactStatus, @NonNull TextView tvBrokerUser,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnContactOperation = btnContactOperation;
    this.itemRoot = itemRoot;
    this.ivContactAvatar = ivContactAvatar;
    this.rlOperation = rlOperation;
    this.textContactStatus = textContactStatus;
    this.tvBrokerUser = tvBrokerUser;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFriendsContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFriendsContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_friends_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFriendsContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup skips the constructor. id then still holds the failed id, which is
    // why each id is assigned before its search.
    missingId: {
      id = R.id.btn_contact_operation;
      TextView btnContactOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnContactOperation == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks only
      // below the root and cannot match the root itself. A root that is not a LinearLayout throws
      // a ClassCastException here.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_contact_avatar;
      ImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.rl_operation;
      RelativeLayout rlOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlOperation == null) {
        break missingId;
      }

      id = R.id.text_contact_status;
      TextView textContactStatus = ViewBindings.findChildViewById(rootView, id);
      if (textContactStatus == null) {
        break missingId;
      }

      id = R.id.tv_broker_user;
      TextView tvBrokerUser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerUser == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemNewFriendsContactListBinding((LinearLayout) rootView, btnContactOperation,
          itemRoot, ivContactAvatar, rlOperation, textContactStatus, tvBrokerUser, tvContactName,
          tvContactPhone, viewDivider);
    }
    // The message ends with the resource name of the first missing view. For example, it ends in
    // id/tv_contact_phone when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
