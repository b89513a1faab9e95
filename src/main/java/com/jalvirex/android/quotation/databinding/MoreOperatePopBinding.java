/*
 * Binds the more_operate_pop layout, a LinearLayout root with one TextView child, to a typed
 * field. inflate inflates the layout and hands its root to bind. bind looks up the child by id and
 * throws with the resource name if it is missing, so callers get either a complete binding or an
 * exception.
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

import com.jalvirex.android.quotation.R;

public final class MoreOperatePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed TextView, so the view at this id must be a TextView or a subclass, or bind
   * fails on assignment.
   */
  @NonNull
  public final TextView moreOperatePopCancelOptionalLl;

  private MoreOperatePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreOperatePopCancelOptionalLl) {
    this.rootView = rootView;
    this.moreOperatePopCancelOptionalLl = moreOperatePopCancelOptionalLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperatePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent only sets layout params. When attachToParent is
    // true, a non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.more_operate_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOperatePopBinding bind(@NonNull View rootView) {
    // This is the only required child, so a single lookup and null check suffice.
    int id = R.id.more_operate_pop_cancel_optional_ll;
    TextView moreOperatePopCancelOptionalLl = ViewBindings.findChildViewById(rootView, id);
    if (moreOperatePopCancelOptionalLl == null) {
      // The id is resolved to its package:type/entry name only on this failure path, so the
      // message identifies the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casting to LinearLayout requires rootView to be this layout's root.
    return new MoreOperatePopBinding((LinearLayout) rootView, moreOperatePopCancelOptionalLl);
  }
}
