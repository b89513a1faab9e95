/*
 * Binds the item_im_chat_friend_and_group layout: two LinearLayout bars and two TextViews below a
 * LinearLayout root. inflate creates the tree and defers to bind, which looks up the four children
 * by id one after another. If one cannot be found, bind throws a NullPointerException with that
 * resource's name. A returned binding therefore holds four non-null child views plus the root.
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

public final class ItemImChatFriendAndGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemImChatGroupBar;

  @NonNull
  public final LinearLayout itemImChatNewFriendBar;

  @NonNull
  public final TextView tvNewFriendNum;

  @NonNull
  public final TextView tvNewGroupNum;

  private ItemImChatFriendAndGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemImChatGroupBar, @NonNull LinearLayout itemImChatNewFriendBar,
      @NonNull TextView tvNewFriendNum, @NonNull TextView tvNewGroupNum) {
    this.rootView = rootView;
    this.itemImChatGroupBar = itemImChatGroupBar;
    this.itemImChatNewFriendBar = itemImChatNewFriendBar;
    this.tvNewFriendNum = tvNewFriendNum;
    this.tvNewGroupNum = tvNewGroupNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatFriendAndGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatFriendAndGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. As a result the
    // inflater returns the layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_im_chat_friend_and_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatFriendAndGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order listed, so only the first missing view is reported, even if
    // later ones are missing too.
    missingId: {
      id = R.id.item_im_chat_group_bar;
      LinearLayout itemImChatGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (itemImChatGroupBar == null) {
        break missingId;
      }

      id = R.id.item_im_chat_new_friend_bar;
      LinearLayout itemImChatNewFriendBar = ViewBindings.findChildViewById(rootView, id);
      if (itemImChatNewFriendBar == null) {
        break missingId;
      }

      id = R.id.tv_new_friend_num;
      TextView tvNewFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFriendNum == null) {
        break missingId;
      }

      id = R.id.tv_new_group_num;
      TextView tvNewGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGroupNum == null) {
        break missingId;
      }

      // Every lookup succeeded on this path; the constructor only stores references and does no
      // further checks.
      return new ItemImChatFriendAndGroupBinding((LinearLayout) rootView, itemImChatGroupBar,
          itemImChatNewFriendBar, tvNewFriendNum, tvNewGroupNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
