/*
 * Binds the activity_chat_detail layout to six typed children, including the app's own
 * ToggleButton and a BaseTitle. inflate builds the tree under a LinearLayout root and passes it to
 * bind. bind fetches each child by id and either builds the holder with all of them or throws for
 * the first one it cannot find.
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
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityChatDetailBinding implements ViewBinding {
  /**
   * Private root, typed by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatDetailAdd;

  @NonNull
  public final ImageView chatDetailAvatar;

  @NonNull
  public final LinearLayout chatDetailFriend;

  @NonNull
  public final TextView chatDetailName;

  /**
   * This is com.obdatro.imaster.im.group.views.toggle.ToggleButton, not android.widget.ToggleButton.
   * The view with this id must be that class or a subclass.
   */
  @NonNull
  public final ToggleButton chatDetailSilent;

  /**
   * Custom title view; the id title here must resolve to a BaseTitle or a subclass.
   */
  @NonNull
  public final BaseTitle title;

  /**
   * Only bind calls this, and only after all six lookups returned non-null views.
   */
  private ActivityChatDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatDetailAdd,
      @NonNull ImageView chatDetailAvatar, @NonNull LinearLayout chatDetailFriend,
      @NonNull TextView chatDetailName, @NonNull ToggleButton chatDetailSilent,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.chatDetailAdd = chatDetailAdd;
    this.chatDetailAvatar = chatDetailAvatar;
    this.chatDetailFriend = chatDetailFriend;
    this.chatDetailName = chatDetailName;
    this.chatDetailSilent = chatDetailSilent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the tree is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the throw after this block, with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.chat_detail_add;
      ImageView chatDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailAdd == null) {
        break missingId;
      }

      id = R.id.chat_detail_avatar;
      ImageView chatDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailAvatar == null) {
        break missingId;
      }

      id = R.id.chat_detail_friend;
      LinearLayout chatDetailFriend = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailFriend == null) {
        break missingId;
      }

      id = R.id.chat_detail_name;
      TextView chatDetailName = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailName == null) {
        break missingId;
      }

      id = R.id.chat_detail_silent;
      // The cast happens at this assignment, so a view of the wrong class under chat_detail_silent
      // fails here in bind rather than when the field is first used.
      ToggleButton chatDetailSilent = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailSilent == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws a ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityChatDetailBinding((LinearLayout) rootView, chatDetailAdd, chatDetailAvatar,
          chatDetailFriend, chatDetailName, chatDetailSilent, title);
    }
    // Example: a layout without chat_detail_silent leaves id at R.id.chat_detail_silent, and the
    // message ends in id/chat_detail_silent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
