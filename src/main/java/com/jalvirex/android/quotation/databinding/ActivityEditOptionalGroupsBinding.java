/*
 * Provides typed access to the activity_edit_optional_groups layout: a DragSortListView, a
 * LinearLayout container, a TextView and a BaseTitle, all under a SwipeBackLinearLayout root.
 * Either inflate overload hands the new root to bind. bind reuses that root as
 * activityEditOptionalLl and then resolves the four child ids in order, throwing for the first one
 * not found. The instance holds only these references.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

public final class ActivityEditOptionalGroupsBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLinearLayout rootView;

  /**
   * Filled by bind with the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final SwipeBackLinearLayout activityEditOptionalLl;

  @NonNull
  public final DragSortListView dslvZxgList;

  @NonNull
  public final LinearLayout layoutCreateGroup;

  @NonNull
  public final TextView textDrag;

  @NonNull
  public final BaseTitle title;

  private ActivityEditOptionalGroupsBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout activityEditOptionalLl,
      @NonNull DragSortListView dslvZxgList, @NonNull LinearLayout layoutCreateGroup,
      @NonNull TextView textDrag, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.activityEditOptionalLl = activityEditOptionalLl;
    this.dslvZxgList = dslvZxgList;
    this.layoutCreateGroup = layoutCreateGroup;
    this.textDrag = textDrag;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOptionalGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOptionalGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever the flag says, so bind always gets this layout's root;
    // parent is consulted only for layout params.
    View root = inflater.inflate(R.layout.activity_edit_optional_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOptionalGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a SwipeBackLinearLayout throws
      // ClassCastException instead of the missing-view exception.
      SwipeBackLinearLayout activityEditOptionalLl = (SwipeBackLinearLayout) rootView;

      id = R.id.dslv_zxg_list;
      DragSortListView dslvZxgList = ViewBindings.findChildViewById(rootView, id);
      if (dslvZxgList == null) {
        break missingId;
      }

      id = R.id.layout_create_group;
      // Bound as a LinearLayout here, so code written for this field must not assume another
      // container type under the same id.
      LinearLayout layoutCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateGroup == null) {
        break missingId;
      }

      id = R.id.text_drag;
      TextView textDrag = ViewBindings.findChildViewById(rootView, id);
      if (textDrag == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityEditOptionalGroupsBinding((SwipeBackLinearLayout) rootView,
          activityEditOptionalLl, dslvZxgList, layoutCreateGroup, textDrag, title);
    }
    // Converts the numeric id to its resource name. For example, with dslv_zxg_list present but
    // layout_create_group absent, the exception message names layout_create_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
