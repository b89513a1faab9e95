/*
 * Binds the views of the page_wt_ndrr_repurchase_elder layout to typed fields, so callers reach
 * them without repeated findViewById calls. Both inflate overloads create the layout and pass its
 * root to bind. Bind looks up each required child by id, wraps the included trade-control view in
 * its own binding class, and builds the instance through the private constructor. A caller can
 * also call bind directly on a root it already has. Once built, the object holds only references
 * and does no further work.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Every field is final and set once in the constructor, so each reference names the same view for
 * as long as the binding lives.
 */
public final class PageWtNdrrRepurchaseElderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as the scroll view that bind casts the root
   * to.
   */
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIConstraintLayout clHqInfo;

  @NonNull
  public final HXUIConstraintLayout clTimeInfo;

  @NonNull
  public final HXUITextView tvAvailable;

  @NonNull
  public final HXUITextView tvGet;

  @NonNull
  public final HXUITextView tvHq;

  @NonNull
  public final HXUITextView tvLend;

  @NonNull
  public final HXUITextView tvStockInfo;

  @NonNull
  public final HXUITextView tvTimeAvailable;

  @NonNull
  public final HXUITextView tvTimeGet;

  @NonNull
  public final HXUITextView tvTimeLend;

  @NonNull
  public final HXUIImageView viewCircleCenter;

  @NonNull
  public final HXUIImageView viewCircleLeft;

  @NonNull
  public final HXUIImageView viewCircleRight;

  @NonNull
  public final HXUIView viewLineLeft;

  /**
   * Holds a second binding, not a raw view; bind builds it from the view found under
   * view_wt_dnrr_trade_control.
   */
  @NonNull
  public final ViewWtNdrrTradeControlElderBinding viewWtDnrrTradeControl;

  private PageWtNdrrRepurchaseElderBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIConstraintLayout clHqInfo, @NonNull HXUIConstraintLayout clTimeInfo,
      @NonNull HXUITextView tvAvailable, @NonNull HXUITextView tvGet, @NonNull HXUITextView tvHq,
      @NonNull HXUITextView tvLend, @NonNull HXUITextView tvStockInfo,
      @NonNull HXUITextView tvTimeAvailable, @NonNull HXUITextView tvTimeGet,
      @NonNull HXUITextView tvTimeLend, @NonNull HXUIImageView viewCircleCenter,
      @NonNull HXUIImageView viewCircleLeft, @NonNull HXUIImageView viewCircleRight,
      @NonNull HXUIView viewLineLeft,
      @NonNull ViewWtNdrrTradeControlElderBinding viewWtDnrrTradeControl) {
    this.rootView = rootView;
    this.clHqInfo = clHqInfo;
    this.clTimeInfo = clTimeInfo;
    this.tvAvailable = tvAvailable;
    this.tvGet = tvGet;
    this.tvHq = tvHq;
    this.tvLend = tvLend;
    this.tvStockInfo = tvStockInfo;
    this.tvTimeAvailable = tvTimeAvailable;
    this.tvTimeGet = tvTimeGet;
    this.tvTimeLend = tvTimeLend;
    this.viewCircleCenter = viewCircleCenter;
    this.viewCircleLeft = viewCircleLeft;
    this.viewCircleRight = viewCircleRight;
    this.viewLineLeft = viewLineLeft;
    this.viewWtDnrrTradeControl = viewWtDnrrTradeControl;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrRepurchaseElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrRepurchaseElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root from its
    // layout_ attributes; false stops the inflater from adding it, leaving that to the check
    // below.
    View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_elder, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one from inflate, but the root itself
   * must be an HXUIScrollView or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static PageWtNdrrRepurchaseElderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // The labeled block is the single exit for failures: the first null lookup breaks out with id
    // still holding that view's id. Lookups run in field order, so if tv_get and tv_lend are both
    // missing, only tv_get is reported.
    missingId: {
      id = R.id.cl_hq_info;
      HXUIConstraintLayout clHqInfo = ViewBindings.findChildViewById(rootView, id);
      if (clHqInfo == null) {
        break missingId;
      }

      id = R.id.cl_time_info;
      HXUIConstraintLayout clTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_available;
      HXUITextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_get;
      HXUITextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_hq;
      HXUITextView tvHq = ViewBindings.findChildViewById(rootView, id);
      if (tvHq == null) {
        break missingId;
      }

      id = R.id.tv_lend;
      HXUITextView tvLend = ViewBindings.findChildViewById(rootView, id);
      if (tvLend == null) {
        break missingId;
      }

      id = R.id.tv_stock_info;
      HXUITextView tvStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_available;
      HXUITextView tvTimeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAvailable == null) {
        break missingId;
      }

      id = R.id.tv_time_get;
      HXUITextView tvTimeGet = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeGet == null) {
        break missingId;
      }

      id = R.id.tv_time_lend;
      HXUITextView tvTimeLend = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLend == null) {
        break missingId;
      }

      id = R.id.view_circle_center;
      HXUIImageView viewCircleCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleCenter == null) {
        break missingId;
      }

      id = R.id.view_circle_left;
      HXUIImageView viewCircleLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleLeft == null) {
        break missingId;
      }

      id = R.id.view_circle_right;
      HXUIImageView viewCircleRight = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleRight == null) {
        break missingId;
      }

      id = R.id.view_line_left;
      HXUIView viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = R.id.view_wt_dnrr_trade_control;
      View viewWtDnrrTradeControl = ViewBindings.findChildViewById(rootView, id);
      if (viewWtDnrrTradeControl == null) {
        break missingId;
      }
      // The nested bind is called only after the raw view is found, so a missing include is
      // reported under its own id here.
      ViewWtNdrrTradeControlElderBinding binding_viewWtDnrrTradeControl = ViewWtNdrrTradeControlElderBinding.bind(viewWtDnrrTradeControl);

      return new PageWtNdrrRepurchaseElderBinding((HXUIScrollView) rootView, clHqInfo, clTimeInfo,
          tvAvailable, tvGet, tvHq, tvLend, tvStockInfo, tvTimeAvailable, tvTimeGet, tvTimeLend,
          viewCircleCenter, viewCircleLeft, viewCircleRight, viewLineLeft,
          binding_viewWtDnrrTradeControl);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
