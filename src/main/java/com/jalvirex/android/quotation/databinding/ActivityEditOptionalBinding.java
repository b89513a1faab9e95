/*
 * Binds the activity_edit_optional layout, whose root is a SwipeBackLinearLayout, to typed fields
 * for a DragSortListView, a checkbox image, a create-group container, two TextViews and a
 * BaseTitle. inflate creates the tree and passes it to bind. bind takes the root itself as
 * activityEditOptionalLl, then looks up six child ids in order and throws on the first absent one.
 * As a result, rootView and activityEditOptionalLl always refer to the same object.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.dragsortlist.DragSortListView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

public final class ActivityEditOptionalBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLinearLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final SwipeBackLinearLayout activityEditOptionalLl;

  @NonNull
  public final DragSortListView dslvZxgList;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final RelativeLayout layoutCreateGroup;

  @NonNull
  public final TextView textDrag;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvDel;

  private ActivityEditOptionalBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout activityEditOptionalLl,
      @NonNull DragSortListView dslvZxgList, @NonNull ImageView ivCheckbox,
      @NonNull RelativeLayout layoutCreateGroup, @NonNull TextView textDrag,
      @NonNull BaseTitle title, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.activityEditOptionalLl = activityEditOptionalLl;
    this.dslvZxgList = dslvZxgList;
    this.ivCheckbox = ivCheckbox;
    this.layoutCreateGroup = layoutCreateGroup;
    this.textDrag = textDrag;
    this.title = title;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params at this point; if attachToParent is true, the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOptionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken directly from the root by a cast instead of a search, so no missing-view check
      // applies to it; a root of another type throws ClassCastException here before any lookup
      // runs.
      SwipeBackLinearLayout activityEditOptionalLl = (SwipeBackLinearLayout) rootView;

      id = R.id.dslv_zxg_list;
      DragSortListView dslvZxgList = ViewBindings.findChildViewById(rootView, id);
      if (dslvZxgList == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_create_group;
      RelativeLayout layoutCreateGroup = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as activityEditOptionalLl,
      // which keeps the two fields identical.
      return new ActivityEditOptionalBinding((SwipeBackLinearLayout) rootView,
          activityEditOptionalLl, dslvZxgList, ivCheckbox, layoutCreateGroup, textDrag, title,
          tvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
