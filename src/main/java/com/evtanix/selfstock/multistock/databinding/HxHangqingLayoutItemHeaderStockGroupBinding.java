/*
 * Wraps the stock-group header item layout: it inflates that layout or takes an already-built
 * view, then finds the arrow image, line image and name text inside it and holds them as final
 * fields beside the root. Either inflate overload ends in bind, so a binding exists only when all
 * three child views were found and the root is a StockGroupHeaderItemView.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stockgroup.StockGroupHeaderItemView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemHeaderStockGroupBinding implements ViewBinding {
  @NonNull
  private final StockGroupHeaderItemView rootView;

  @NonNull
  public final HXUIImageView groupArrow;

  @NonNull
  public final HXUIImageView groupLine;

  @NonNull
  public final HXUITextView groupName;

  private HxHangqingLayoutItemHeaderStockGroupBinding(@NonNull StockGroupHeaderItemView rootView,
      @NonNull HXUIImageView groupArrow, @NonNull HXUIImageView groupLine,
      @NonNull HXUITextView groupName) {
    this.rootView = rootView;
    this.groupArrow = groupArrow;
    this.groupLine = groupLine;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public StockGroupHeaderItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutItemHeaderStockGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemHeaderStockGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply to the root. Attaching is done by hand
    // below, and when attachToParent is true the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_header_stock_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemHeaderStockGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
    int id;
    missingId: {
      id = R.id.group_arrow;
      HXUIImageView groupArrow = rootView.findViewById(id);
      if (groupArrow == null) {
        break missingId;
      }

      id = R.id.group_line;
      HXUIImageView groupLine = rootView.findViewById(id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.group_name;
      HXUITextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is any other view type. The
      // lookups above search the root and all its descendants.
      return new HxHangqingLayoutItemHeaderStockGroupBinding((StockGroupHeaderItemView) rootView,
          groupArrow, groupLine, groupName);
    }
    // Turns the numeric id into its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
