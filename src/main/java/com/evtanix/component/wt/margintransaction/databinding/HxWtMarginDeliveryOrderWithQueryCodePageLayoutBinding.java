/*
 * Binds a query page layout with an HXUILinearLayout root holding four children: a query view, a
 * clearable stock-code input, a TimeSetViewStyle3 view and a search text view. Callers get an
 * instance from inflate or bind. inflate only creates and optionally attaches the root, then
 * delegates to bind for the lookups and the null check on each child. Field order, lookup order
 * and constructor argument order all match.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIClearableEditText stockInput;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  @NonNull
  public final HXUITextView tvSearch;

  private HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIClearableEditText stockInput,
      @NonNull TimeSetViewStyle3 timeView, @NonNull HXUITextView tvSearch) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.stockInput = stockInput;
    this.timeView = timeView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root itself rather than the parent,
    // which is what bind needs as its argument.
    View root = inflater.inflate(R.layout.hx_wt_margin_delivery_order_with_query_code_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.stock_input;
      HXUIClearableEditText stockInput = ViewBindings.findChildViewById(rootView, id);
      if (stockInput == null) {
        break missingId;
      }

      // Unlike the other IDs this one is camel case, so the layout must declare timeView with
      // exactly that spelling or binding fails here.
      id = R.id.timeView;
      TimeSetViewStyle3 timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      HXUITextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast then requires the root to be an
      // HXUILinearLayout.
      return new HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding((HXUILinearLayout) rootView,
          queryView, stockInput, timeView, tvSearch);
    }
    // Builds the message from whichever ID was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
