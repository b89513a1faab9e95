/*
 * Binds the sortable header layout, whose root is a SortableHeaderView holding a sort icon and a
 * header text. Both inflate overloads lead to bind, which finds the two children by id and
 * constructs the binding only when both exist. Otherwise bind throws with the resource name of the
 * missing id. The instance keeps final references to the root and the two children.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.afterhours.base.component.SortableHeaderView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAfterHoursSortableHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this as a SortableHeaderView, so callers reach that view's own methods without
   * casting.
   */
  @NonNull
  private final SortableHeaderView rootView;

  @NonNull
  public final HXUIImageView ivSort;

  @NonNull
  public final HXUITextView tvHeader;

  private HxWtAfterHoursSortableHeaderBinding(@NonNull SortableHeaderView rootView,
      @NonNull HXUIImageView ivSort, @NonNull HXUITextView tvHeader) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public SortableHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtAfterHoursSortableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAfterHoursSortableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // without adding it; the addView below attaches it only on request, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_after_hours_sortable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAfterHoursSortableHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If iv_sort is absent, the block exits before tv_header is looked up, so the error names
    // iv_sort even when both are missing.
    missingId: {
      id = R.id.iv_sort;
      HXUIImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_header;
      HXUITextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a SortableHeaderView.
      return new HxWtAfterHoursSortableHeaderBinding((SortableHeaderView) rootView, ivSort,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
