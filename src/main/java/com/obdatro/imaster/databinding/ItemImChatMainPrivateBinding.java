/*
 * Wraps the item_im_chat_main_private layout: a LinearLayout root with an ImageView and a TextView
 * found by id. Inflating passes the new root to bind. If either child is absent, bind throws a
 * NullPointerException naming the missing id, so the two public fields are never null.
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

public final class ItemImChatMainPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imChatIcon;

  @NonNull
  public final TextView imChatMe;

  private ItemImChatMainPrivateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imChatIcon, @NonNull TextView imChatMe) {
    this.rootView = rootView;
    this.imChatIcon = imChatIcon;
    this.imChatMe = imChatMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatMainPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored. Pass a parent with attachToParent
    // false to keep them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatMainPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_im_chat_main_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatMainPrivateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // Both lookups passed. The cast requires the layout root to be a LinearLayout, else it
      // throws ClassCastException.
      return new ItemImChatMainPrivateBinding((LinearLayout) rootView, imChatIcon, imChatMe);
    }
    // id is R.id.im_chat_icon if the first lookup failed, and R.id.im_chat_me if only the second
    // did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
