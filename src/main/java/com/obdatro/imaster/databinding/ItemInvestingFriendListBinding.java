/*
 * Inflates or wraps the friend-list item layout and keeps direct references to its icon and two
 * text views, so callers avoid repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind, which can also be called on a tree that already exists. bind finds each child
 * by id and only then calls the private constructor, so every public field is non-null on any
 * instance.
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

public final class ItemInvestingFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imChatIcon;

  @NonNull
  public final TextView imChatMe;

  @NonNull
  public final TextView tvImportContactItemLetter;

  private ItemInvestingFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imChatIcon, @NonNull TextView imChatMe,
      @NonNull TextView tvImportContactItemLetter) {
    this.rootView = rootView;
    this.imChatIcon = imChatIcon;
    this.imChatMe = imChatMe;
    this.tvImportContactItemLetter = tvImportContactItemLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvestingFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvestingFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so root is the item itself and not
    // the parent; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_investing_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvestingFriendListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.im_chat_icon;
      ImageView imChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imChatIcon == null) {
        break missingId;
      }

      id = R.id.im_chat_me;
      TextView imChatMe = ViewBindings.findChildViewById(rootView, id);
      if (imChatMe == null) {
        break missingId;
      }

      id = R.id.tv_import_contact_item_letter;
      TextView tvImportContactItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContactItemLetter == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemInvestingFriendListBinding((LinearLayout) rootView, imChatIcon, imChatMe,
          tvImportContactItemLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
