/*
 * Gives typed access to the avatar ImageView and name TextView of the gridview_item_friend layout
 * under its LinearLayout root. The inflate overloads build the layout and pass its root to bind,
 * which resolves both IDs and returns the holder or throws for the first one missing.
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

public final class GridviewItemFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextView txtName;

  private GridviewItemFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgUserAvatar, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container; the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridview_item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewItemFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new GridviewItemFriendBinding((LinearLayout) rootView, imgUserAvatar, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
