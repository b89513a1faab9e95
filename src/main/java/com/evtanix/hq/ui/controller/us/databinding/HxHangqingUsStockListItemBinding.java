/*
 * Binds the hx_hangqing_us_stock_list_item layout, holding its HangQingUSStockListItem root plus
 * five children found by id. bind casts the root first, then looks up each child in field order
 * and reports the first missing one by resource name. gangguPage and rootView are the same object,
 * and inflate only builds the tree before delegating to bind.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.hq.ui.controller.us.view.HangQingUSStockListItem;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsStockListItemBinding implements ViewBinding {

  @NonNull
  private final HangQingUSStockListItem rootView;

  @NonNull
  public final HangQingUSStockListItem gangguPage;

  @NonNull
  public final HXUIImageView goTop;

  @NonNull
  public final HXUITextView headerGap;

  @NonNull
  public final ListComponent listComponent;

  @NonNull
  public final ListNestedScrollView outScrollView;

  @NonNull
  public final LinearLayout topContent;

  private HxHangqingUsStockListItemBinding(@NonNull HangQingUSStockListItem rootView,
      @NonNull HangQingUSStockListItem gangguPage, @NonNull HXUIImageView goTop,
      @NonNull HXUITextView headerGap, @NonNull ListComponent listComponent,
      @NonNull ListNestedScrollView outScrollView, @NonNull LinearLayout topContent) {
    this.rootView = rootView;
    this.gangguPage = gangguPage;
    this.goTop = goTop;
    this.headerGap = headerGap;
    this.listComponent = listComponent;
    this.outScrollView = outScrollView;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public HangQingUSStockListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is this layout rather than the parent, then added
    // manually when requested; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_us_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsStockListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child could be reported; it needs no null check because it is the root
      // itself.
      HangQingUSStockListItem gangguPage = (HangQingUSStockListItem) rootView;

      id = R.id.go_top;
      HXUIImageView goTop = rootView.findViewById(id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.header_gap;
      HXUITextView headerGap = rootView.findViewById(id);
      if (headerGap == null) {
        break missingId;
      }

      id = R.id.list_component;
      ListComponent listComponent = rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      // This id name mixes cases, so when the view is missing the reported resource name ends in
      // out_scrollView with the same spelling.
      id = R.id.out_scrollView;
      ListNestedScrollView outScrollView = rootView.findViewById(id);
      if (outScrollView == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; this second cast repeats the first one and
      // cannot fail at this point.
      return new HxHangqingUsStockListItemBinding((HangQingUSStockListItem) rootView, gangguPage,
          goTop, headerGap, listComponent, outScrollView, topContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
