/*
 * Binds the page_wt_ipo_purchase layout, whose root is a relative layout. It holds a title bar,
 * top background views, a date-info view, a purchase-limit view, a recycler list, select-all
 * controls, a transaction button area, a rise tip, dividers, a function view, a scroller container
 * and an empty-state container with text. bind resolves eighteen children in one pass and
 * constructs the binding only when all are present, while inflate just inflates the layout and
 * delegates to bind. The public final fields then give callers direct, lookup-free access for the
 * life of the binding.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.purchase.view.DateInfoView;
import com.evtanix.component.wt.ipo.purchase.view.PurchaseLimitView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtIpoPurchaseBinding implements ViewBinding {
  /**
   * Typed as HXUIRelativeLayout because bind casts the inflated root to that class. getRoot
   * returns it with the same type, so callers need no cast.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUILinearLayout btnSelectAll;

  @NonNull
  public final DateInfoView dataInfoView;

  @NonNull
  public final HXUIView divider;

  /**
   * Uses the same id name, empty_view, as the base-query page, but here it is bound as an
   * HXUIRelativeLayout. Each binding searches only under its own root, so the two declarations do
   * not interact.
   */
  @NonNull
  public final HXUIRelativeLayout emptyView;

  @NonNull
  public final HXUIRelativeLayout functionView;

  @NonNull
  public final HXUIImageView imgSelectAllStatus;

  @NonNull
  public final PurchaseLimitView limitView;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  @NonNull
  public final HXUITextView riseTip;

  @NonNull
  public final HXUIView stockDivider;

  @NonNull
  public final HXUIRelativeLayout titleBar;

  @NonNull
  public final HXUILinearLayout topBackground;

  @NonNull
  public final HXUIView topBg;

  @NonNull
  public final HXUITextView transactionBtn;

  @NonNull
  public final HXUIRelativeLayout transactionLayout;

  @NonNull
  public final HXUITextView tvEmptyText;

  @NonNull
  public final HXUITextView tvSelectAllStatus;

  @NonNull
  public final HXUIRelativeLayout viewScroller;

  private PageWtIpoPurchaseBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout btnSelectAll, @NonNull DateInfoView dataInfoView,
      @NonNull HXUIView divider, @NonNull HXUIRelativeLayout emptyView,
      @NonNull HXUIRelativeLayout functionView, @NonNull HXUIImageView imgSelectAllStatus,
      @NonNull PurchaseLimitView limitView, @NonNull HXUIRecyclerView recyclerView,
      @NonNull HXUITextView riseTip, @NonNull HXUIView stockDivider,
      @NonNull HXUIRelativeLayout titleBar, @NonNull HXUILinearLayout topBackground,
      @NonNull HXUIView topBg, @NonNull HXUITextView transactionBtn,
      @NonNull HXUIRelativeLayout transactionLayout, @NonNull HXUITextView tvEmptyText,
      @NonNull HXUITextView tvSelectAllStatus, @NonNull HXUIRelativeLayout viewScroller) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.dataInfoView = dataInfoView;
    this.divider = divider;
    this.emptyView = emptyView;
    this.functionView = functionView;
    this.imgSelectAllStatus = imgSelectAllStatus;
    this.limitView = limitView;
    this.recyclerView = recyclerView;
    this.riseTip = riseTip;
    this.stockDivider = stockDivider;
    this.titleBar = titleBar;
    this.topBackground = topBackground;
    this.topBg = topBg;
    this.transactionBtn = transactionBtn;
    this.transactionLayout = transactionLayout;
    this.tvEmptyText = tvEmptyText;
    this.tvSelectAllStatus = tvSelectAllStatus;
    this.viewScroller = viewScroller;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtIpoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtIpoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true. A non-null parent only
    // contributes layout parameters, and the addView below performs the attach. A true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_wt_ipo_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtIpoPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null result breaks out with id still set to the failing id. If the first seventeen
    // lookups succeed and view_scroller is absent, id equals R.id.view_scroller at the break, and
    // the views already found are discarded along with the block's locals.
    missingId: {
      id = R.id.btn_select_all;
      HXUILinearLayout btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.data_info_view;
      // The result is cast to DateInfoView on assignment. If the layout holds another view class
      // under data_info_view, this line throws ClassCastException rather than reaching the
      // missing-view message.
      DateInfoView dataInfoView = ViewBindings.findChildViewById(rootView, id);
      if (dataInfoView == null) {
        break missingId;
      }

      id = R.id.divider;
      HXUIView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      HXUIRelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.function_view;
      HXUIRelativeLayout functionView = ViewBindings.findChildViewById(rootView, id);
      if (functionView == null) {
        break missingId;
      }

      id = R.id.img_select_all_status;
      HXUIImageView imgSelectAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAllStatus == null) {
        break missingId;
      }

      id = R.id.limit_view;
      PurchaseLimitView limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rise_tip;
      HXUITextView riseTip = ViewBindings.findChildViewById(rootView, id);
      if (riseTip == null) {
        break missingId;
      }

      id = R.id.stock_divider;
      HXUIView stockDivider = ViewBindings.findChildViewById(rootView, id);
      if (stockDivider == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HXUIRelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_background;
      HXUILinearLayout topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // top_bg and top_background are separate ids bound to different types, HXUIView and
      // HXUILinearLayout, so each must exist in the layout on its own.
      id = R.id.top_bg;
      HXUIView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.transaction_btn;
      HXUITextView transactionBtn = ViewBindings.findChildViewById(rootView, id);
      if (transactionBtn == null) {
        break missingId;
      }

      id = R.id.transaction_layout;
      HXUIRelativeLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      HXUITextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_select_all_status;
      HXUITextView tvSelectAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllStatus == null) {
        break missingId;
      }

      id = R.id.view_scroller;
      HXUIRelativeLayout viewScroller = ViewBindings.findChildViewById(rootView, id);
      if (viewScroller == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null, which is what backs the
      // @NonNull on every field. The root must itself be an HXUIRelativeLayout, or the cast throws
      // ClassCastException.
      return new PageWtIpoPurchaseBinding((HXUIRelativeLayout) rootView, btnSelectAll, dataInfoView,
          divider, emptyView, functionView, imgSelectAllStatus, limitView, recyclerView, riseTip,
          stockDivider, titleBar, topBackground, topBg, transactionBtn, transactionLayout,
          tvEmptyText, tvSelectAllStatus, viewScroller);
    }
    // Only reachable via break. The message names just the first missing id, even when several
    // views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
