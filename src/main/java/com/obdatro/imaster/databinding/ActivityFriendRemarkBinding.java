/*
 * Binds the friend remark layout, exposing an EditText for the remark, a TextView beside it, a
 * BaseTitle and the LinearLayout root. The inflate overloads create the tree from
 * R.layout.activity_friend_remark and call bind. bind checks friend_remark_name,
 * friend_remark_name_length and friend_remark_title in that order. The first one missing ends the
 * search and is reported by name in a NullPointerException.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityFriendRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this binding, so the remark text is read from this reference.
   */
  @NonNull
  public final EditText friendRemarkName;

  @NonNull
  public final TextView friendRemarkNameLength;

  @NonNull
  public final BaseTitle friendRemarkTitle;

  private ActivityFriendRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText friendRemarkName, @NonNull TextView friendRemarkNameLength,
      @NonNull BaseTitle friendRemarkTitle) {
    this.rootView = rootView;
    this.friendRemarkName = friendRemarkName;
    this.friendRemarkNameLength = friendRemarkNameLength;
    this.friendRemarkTitle = friendRemarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed to false in this call so the root is added at most once, by addView
    // below, and only when the flag is true with a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRemarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.friend_remark_name;
      EditText friendRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (friendRemarkName == null) {
        break missingId;
      }

      id = R.id.friend_remark_name_length;
      TextView friendRemarkNameLength = ViewBindings.findChildViewById(rootView, id);
      if (friendRemarkNameLength == null) {
        break missingId;
      }

      id = R.id.friend_remark_title;
      BaseTitle friendRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendRemarkTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown here even though every lookup succeeded.
      return new ActivityFriendRemarkBinding((LinearLayout) rootView, friendRemarkName,
          friendRemarkNameLength, friendRemarkTitle);
    }
    // id holds whichever lookup failed; for example, if friend_remark_name_length is absent,
    // friend_remark_title is never searched and the message names friend_remark_name_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
