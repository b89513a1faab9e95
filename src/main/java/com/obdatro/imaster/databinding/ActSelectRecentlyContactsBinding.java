/*
 * Binds the act_select_recently_contacts layout to seven typed fields under a LinearLayout root.
 * The inflate overloads build the layout and delegate to bind. bind searches the tree for each
 * required id in turn and constructs the binding only when all seven are present. Otherwise it
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.IOSSearchView;

public final class ActSelectRecentlyContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IOSSearchView etContactsSearch;

  @NonNull
  public final LinearLayout llRecentlyChatItem;

  @NonNull
  public final ListView lvFriendGroup;

  @NonNull
  public final ListView lvRecentlyContacts;

  @NonNull
  public final TextView titleBack;

  /**
   * Typed as plain View, so whatever class the layout uses for title_bottom_line is accepted.
   */
  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView titleName;

  /**
   * Private; bind is the only caller and supplies non-null views for every parameter.
   */
  private ActSelectRecentlyContactsBinding(@NonNull LinearLayout rootView,
      @NonNull IOSSearchView etContactsSearch, @NonNull LinearLayout llRecentlyChatItem,
      @NonNull ListView lvFriendGroup, @NonNull ListView lvRecentlyContacts,
      @NonNull TextView titleBack, @NonNull View titleBottomLine, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.etContactsSearch = etContactsSearch;
    this.llRecentlyChatItem = llRecentlyChatItem;
    this.lvFriendGroup = lvFriendGroup;
    this.lvRecentlyContacts = lvRecentlyContacts;
    this.titleBack = titleBack;
    this.titleBottomLine = titleBottomLine;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectRecentlyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root's layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectRecentlyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the parent, if any, only provides layout params. The
    // explicit addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_select_recently_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectRecentlyContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so whichever check breaks first decides the id reported
    // below. With et_contacts_search present but ll_recently_chat_item absent, the error names
    // ll_recently_chat_item.
    missingId: {
      id = R.id.et_contacts_search;
      IOSSearchView etContactsSearch = ViewBindings.findChildViewById(rootView, id);
      if (etContactsSearch == null) {
        break missingId;
      }

      id = R.id.ll_recently_chat_item;
      LinearLayout llRecentlyChatItem = ViewBindings.findChildViewById(rootView, id);
      if (llRecentlyChatItem == null) {
        break missingId;
      }

      id = R.id.lv_friend_group;
      // The two ListView lookups cast their results. A view with one of these ids but another
      // class throws ClassCastException instead of reaching the missing-view path.
      ListView lvFriendGroup = ViewBindings.findChildViewById(rootView, id);
      if (lvFriendGroup == null) {
        break missingId;
      }

      id = R.id.lv_recently_contacts;
      ListView lvRecentlyContacts = ViewBindings.findChildViewById(rootView, id);
      if (lvRecentlyContacts == null) {
        break missingId;
      }

      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      View titleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomLine == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top element must be.
      return new ActSelectRecentlyContactsBinding((LinearLayout) rootView, etContactsSearch,
          llRecentlyChatItem, lvFriendGroup, lvRecentlyContacts, titleBack, titleBottomLine,
          titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
