/*
 * Binds the hx_hangqing_bjs_list_component layout, whose root is a BjsListLayout, to ten child
 * views: a constraint Group, a tab bar, a TabList, two empty-state containers and several text
 * views. inflate creates the view tree and passes it to bind. bind looks up each child by ID in a
 * fixed order and builds the object only once all ten are found. bind may also be applied to a
 * view inflated elsewhere, but its root must be a BjsListLayout or the final cast fails.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.hangqing.material.ClickTextView;
import com.evtanix.hq.uicomponent.bjs.list.BjsListLayout;
import com.evtanix.hq.uicomponent.view.TabCornerBar;
import com.evtanix.hq.uicomponent.view.stocklist.TabList;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBjsListComponentBinding implements ViewBinding {
  /**
   * getRoot returns this with its exact BjsListLayout type, so callers need no cast.
   */
  @NonNull
  private final BjsListLayout rootView;

  @NonNull
  public final Group groupList;

  @NonNull
  public final TabCornerBar itemTab;

  @NonNull
  public final HXUIRelativeLayout rvEmptyLeft;

  @NonNull
  public final HXUIRelativeLayout rvEmptyRight;

  @NonNull
  public final TabList stockList;

  @NonNull
  public final HXUITextView tvDescriptor;

  @NonNull
  public final HXUITextView tvEmptyTip;

  @NonNull
  public final HXUITextView tvEmptyTitle;

  @NonNull
  public final ClickTextView tvMore;

  @NonNull
  public final HXUITextView tvTitle;

  private HxHangqingBjsListComponentBinding(@NonNull BjsListLayout rootView,
      @NonNull Group groupList, @NonNull TabCornerBar itemTab,
      @NonNull HXUIRelativeLayout rvEmptyLeft, @NonNull HXUIRelativeLayout rvEmptyRight,
      @NonNull TabList stockList, @NonNull HXUITextView tvDescriptor,
      @NonNull HXUITextView tvEmptyTip, @NonNull HXUITextView tvEmptyTitle,
      @NonNull ClickTextView tvMore, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.itemTab = itemTab;
    this.rvEmptyLeft = rvEmptyLeft;
    this.rvEmptyRight = rvEmptyRight;
    this.stockList = stockList;
    this.tvDescriptor = tvDescriptor;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BjsListLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBjsListComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBjsListComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so the parent only supplies layout
    // params; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hx_hangqing_bjs_list_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBjsListComponentBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the throw below, with id
    // left at the failing ID. Checks run from group_list to tv_title, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.group_list;
      Group groupList = (Group) rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.item_tab;
      TabCornerBar itemTab = (TabCornerBar) rootView.findViewById(id);
      if (itemTab == null) {
        break missingId;
      }

      id = R.id.rv_empty_left;
      HXUIRelativeLayout rvEmptyLeft = (HXUIRelativeLayout) rootView.findViewById(id);
      if (rvEmptyLeft == null) {
        break missingId;
      }

      id = R.id.rv_empty_right;
      HXUIRelativeLayout rvEmptyRight = (HXUIRelativeLayout) rootView.findViewById(id);
      if (rvEmptyRight == null) {
        break missingId;
      }

      id = R.id.stock_list;
      TabList stockList = (TabList) rootView.findViewById(id);
      if (stockList == null) {
        break missingId;
      }

      id = R.id.tv_descriptor;
      HXUITextView tvDescriptor = (HXUITextView) rootView.findViewById(id);
      if (tvDescriptor == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      HXUITextView tvEmptyTip = (HXUITextView) rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      HXUITextView tvEmptyTitle = (HXUITextView) rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ClickTextView tvMore = (ClickTextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = (HXUITextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new HxHangqingBjsListComponentBinding((BjsListLayout) rootView, groupList, itemTab,
          rvEmptyLeft, rvEmptyRight, stockList, tvDescriptor, tvEmptyTip, tvEmptyTitle, tvMore,
          tvTitle);
    }
    // Example: if every view up to stock_list is found but tv_descriptor is not, id holds
    // R.id.tv_descriptor. The message ends with that ID in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
