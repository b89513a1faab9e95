/*
 * Binds the views of the fragment_im_chat layout to typed final fields so callers reach them
 * without repeated lookups. Each inflate overload inflates the layout and hands its root to bind.
 * bind looks up eight views by id in a fixed order and builds the holder only when all eight are
 * found. Nothing changes after construction, and getRoot returns the same LinearLayout that bind
 * received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentImChatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imLoginMessageContainer;

  @NonNull
  public final ImageView ivItemImChatIcon;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llNodataItem;

  @NonNull
  public final RecyclerView lvFragmentImChatList;

  @NonNull
  public final LinearLayout rlNoLogin;

  @NonNull
  public final TextView tvLoginMaster;

  /**
   * Typed as plain View, so any view class under view_item_im_chat_not_read passes the lookup.
   */
  @NonNull
  public final View viewItemImChatNotRead;

  private FragmentImChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imLoginMessageContainer, @NonNull ImageView ivItemImChatIcon,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull LinearLayout llNodataItem,
      @NonNull RecyclerView lvFragmentImChatList, @NonNull LinearLayout rlNoLogin,
      @NonNull TextView tvLoginMaster, @NonNull View viewItemImChatNotRead) {
    this.rootView = rootView;
    this.imLoginMessageContainer = imLoginMessageContainer;
    this.ivItemImChatIcon = ivItemImChatIcon;
    this.layoutRefresh = layoutRefresh;
    this.llNodataItem = llNodataItem;
    this.lvFragmentImChatList = lvFragmentImChatList;
    this.rlNoLogin = rlNoLogin;
    this.tvLoginMaster = tvLoginMaster;
    this.viewItemImChatNotRead = viewItemImChatNotRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params
    // here. Attaching is done by hand below so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_im_chat, parent, false);
    // With a null parent, a true attachToParent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the view that failed and
    // later views are not searched. The order therefore decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.im_login_message_container;
      LinearLayout imLoginMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imLoginMessageContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_im_chat_icon;
      ImageView ivItemImChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImChatIcon == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_nodata_item;
      LinearLayout llNodataItem = ViewBindings.findChildViewById(rootView, id);
      if (llNodataItem == null) {
        break missingId;
      }

      id = R.id.lv_fragment_im_chat_list;
      RecyclerView lvFragmentImChatList = ViewBindings.findChildViewById(rootView, id);
      if (lvFragmentImChatList == null) {
        break missingId;
      }

      id = R.id.rl_no_login;
      LinearLayout rlNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_master;
      TextView tvLoginMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMaster == null) {
        break missingId;
      }

      id = R.id.view_item_im_chat_not_read;
      View viewItemImChatNotRead = ViewBindings.findChildViewById(rootView, id);
      if (viewItemImChatNotRead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentImChatBinding((LinearLayout) rootView, imLoginMessageContainer,
          ivItemImChatIcon, layoutRefresh, llNodataItem, lvFragmentImChatList, rlNoLogin,
          tvLoginMaster, viewItemImChatNotRead);
    }
    // Reached only by a break; getResourceName turns the int id into package:type/entry text, so a
    // missing layout_refresh gives a message ending in id/layout_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
