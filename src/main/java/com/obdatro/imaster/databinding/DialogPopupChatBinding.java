/*
 * Binds the dialog_popup_chat layout: a LinearLayout root containing a plain View and three
 * TextViews. inflate builds the tree and hands it to bind, which looks up each child by id in a
 * fixed order. The first child not found stops the search and is reported in a
 * NullPointerException. Otherwise the private constructor stores all four in final fields.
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

public final class DialogPopupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so only its id has to exist; the concrete class is not checked.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final TextView chatGroupTalk;

  @NonNull
  public final TextView chatMakeFriend;

  @NonNull
  public final TextView chatScanFriend;

  private DialogPopupChatBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull TextView chatGroupTalk, @NonNull TextView chatMakeFriend,
      @NonNull TextView chatScanFriend) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.chatGroupTalk = chatGroupTalk;
    this.chatMakeFriend = chatMakeFriend;
    this.chatScanFriend = chatScanFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is returned detached.
   */
  @NonNull
  public static DialogPopupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent as true a parent is required. The inflater gets it only for layout
   * parameters, and addView attaches the root afterwards.
   */
  @NonNull
  public static DialogPopupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_popup_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.chat_group_talk;
      TextView chatGroupTalk = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupTalk == null) {
        break missingId;
      }

      id = R.id.chat_make_friend;
      TextView chatMakeFriend = ViewBindings.findChildViewById(rootView, id);
      if (chatMakeFriend == null) {
        break missingId;
      }

      id = R.id.chat_scan_friend;
      TextView chatScanFriend = ViewBindings.findChildViewById(rootView, id);
      if (chatScanFriend == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new DialogPopupChatBinding((LinearLayout) rootView, blankView, chatGroupTalk,
          chatMakeFriend, chatScanFriend);
    }
    // Resolves the int id to its full resource name, so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
