/*
 * Binds the act_new_friends layout, exposing a SwipeMenuListView from the swipemenulistview
 * library and a BaseTitle under a LinearLayout root. Both inflate overloads end in bind, which
 * looks up the list first and the title second, and throws naming the first id that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActNewFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView listAddFriendsListview;

  @NonNull
  public final BaseTitle title;

  private ActNewFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView listAddFriendsListview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.listAddFriendsListview = listAddFriendsListview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches manually so the inflated
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.act_new_friends, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewFriendsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.list_add_friends_listview;
      // The generic lookup result is assigned to the library list type without a check, so a view
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view exception.
      SwipeMenuListView listAddFriendsListview = ViewBindings.findChildViewById(rootView, id);
      if (listAddFriendsListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActNewFriendsBinding((LinearLayout) rootView, listAddFriendsListview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
