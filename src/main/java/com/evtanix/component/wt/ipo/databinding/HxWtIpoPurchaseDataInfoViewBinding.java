/*
 * Wraps an info header layout rooted in an HXUIRelativeLayout, and holds that root twice, as
 * rootView and as group, along with a title text view and a date text view. The inflate overloads
 * build the view tree and then call bind. bind casts the root first, then looks up the two text
 * views and throws on the first one that is missing.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDataInfoViewBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  /**
   * Holds the same object as rootView, so anything done through group also shows on the view that
   * getRoot returns.
   */
  @NonNull
  public final HXUIRelativeLayout group;

  @NonNull
  public final HXUITextView tvStockListTitle;

  @NonNull
  public final HXUITextView tvTodayDate;

  private HxWtIpoPurchaseDataInfoViewBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIRelativeLayout group, @NonNull HXUITextView tvStockListTitle,
      @NonNull HXUITextView tvTodayDate) {
    this.rootView = rootView;
    this.group = group;
    this.tvStockListTitle = tvStockListTitle;
    this.tvTodayDate = tvTodayDate;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDataInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDataInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new header view instead of parent, and a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_data_info_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDataInfoViewBinding bind(@NonNull View rootView) {
    // The root view itself is the "group" view.
    HXUIRelativeLayout group = (HXUIRelativeLayout) rootView;

    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_stock_list_title;
      HXUITextView tvStockListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockListTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_date;
      HXUITextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      // The root is passed both as rootView and as group, so both fields point to the same view.
      return new HxWtIpoPurchaseDataInfoViewBinding((HXUIRelativeLayout) rootView, group,
          tvStockListTitle, tvTodayDate);
    }
    // The id holds the failed lookup and is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
