/*
 * Wraps the page_hx_common_query_detail layout, whose root must be an HXUIConstraintLayout holding
 * a divider, an item list and previous and next text views. Both inflate overloads end in bind,
 * which resolves the four children by id. It returns the binding only when all four are present;
 * otherwise it throws with the resource name of the first one missing. Instances are immutable
 * holders, and callers reach the children through the public final fields.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageHxCommonQueryDetailBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIView divider;

  @NonNull
  public final HXUIRecyclerView rvItem;

  @NonNull
  public final HXUITextView tvNext;

  @NonNull
  public final HXUITextView tvPrevious;

  private PageHxCommonQueryDetailBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIView divider, @NonNull HXUIRecyclerView rvItem, @NonNull HXUITextView tvNext,
      @NonNull HXUITextView tvPrevious) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvItem = rvItem;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxCommonQueryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxCommonQueryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root is added below only when attachToParent
    // is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.page_hx_common_query_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxCommonQueryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is divider, rv_item, tv_next, tv_previous; if rv_item and tv_next are both absent,
    // id still holds rv_item when the block is left, so rv_item is the one reported.
    missingId: {
      id = R.id.divider;
      HXUIView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_item;
      HXUIRecyclerView rvItem = rootView.findViewById(id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_next;
      HXUITextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      HXUITextView tvPrevious = rootView.findViewById(id);
      if (tvPrevious == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be an HXUIConstraintLayout or
      // the cast throws.
      return new PageHxCommonQueryDetailBinding((HXUIConstraintLayout) rootView, divider, rvItem,
          tvNext, tvPrevious);
    }
    // getResourceName turns the integer id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
