/*
 * Binds the act_group_member_list layout, a LinearLayout root with a ListView and a BaseTitle, to
 * two typed fields. inflate creates the view tree and passes it to bind, which checks both ids
 * before constructing the holder and otherwise throws with the missing id's resource name.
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

/**
 * 群成员列表
 */
public final class ActGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listGroupListview;

  @NonNull
  public final BaseTitle title;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private ActGroupMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listGroupListview, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.listGroupListview = listGroupListview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_group_member_list, parent, false);
    // attachToParent true needs a non-null parent; inflation itself never attaches, and the
    // addView here does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupMemberListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list is checked before the title, so when both are absent the message names
      // list_group_listview.
      id = R.id.list_group_listview;
      ListView listGroupListview = ViewBindings.findChildViewById(rootView, id);
      if (listGroupListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActGroupMemberListBinding((LinearLayout) rootView, listGroupListview, title);
    }
    // Reaching this line means one of the two lookups broke out, and id still holds that view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
