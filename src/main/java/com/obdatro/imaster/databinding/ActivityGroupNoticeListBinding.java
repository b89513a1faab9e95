/*
 * Binds R.layout.activity_group_notice_list to a ListView and a BaseTitle under a LinearLayout
 * root. inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind looks
 * up lv_group_notice_list and then title, and throws on the first one absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityGroupNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain ListView; bind only finds it and sets nothing on it, so adapters must be
   * attached by the caller.
   */
  @NonNull
  public final ListView lvGroupNoticeList;

  @NonNull
  public final BaseTitle title;

  private ActivityGroupNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvGroupNoticeList, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.lvGroupNoticeList = lvGroupNoticeList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the root is attached at most once, and
    // only when the flag is true with a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.lv_group_notice_list;
      ListView lvGroupNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (lvGroupNoticeList == null) {
        break missingId;
      }

      // If lv_group_notice_list was missing, this lookup never runs, and the error names the list
      // instead.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs the tree's top element to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityGroupNoticeListBinding((LinearLayout) rootView, lvGroupNoticeList, title);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
