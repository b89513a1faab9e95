/*
 * Binds the views of the page_wt_ndrr_repurchase_elder_caitong layout to typed fields. It follows
 * the same inflate-then-bind path as the elder page binding, but also requires two more image
 * views and a revenue-days text view. The included trade-control view is wrapped in the same
 * ViewWtNdrrTradeControlElderBinding class. Inflate creates the layout and hands its root to bind.
 * Bind resolves every child, or fails with the id of the first one it cannot find, and only then
 * calls the private constructor.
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
 * Each field is final and set once, so each reference stays tied to the same view for the life of
 * the binding. Callers read the public fields directly.
 */
public final class PageWtNdrrRepurchaseElderCaitongBinding implements ViewBinding {
  /**
   * Typed as HXUIScrollView because bind casts the layout root to that type; reached only through
   * getRoot.
   */
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIConstraintLayout clHqInfo;

  @NonNull
  public final HXUIConstraintLayout clTimeInfo;

  @NonNull
  public final HXUIImageView ivCalendar;

  @NonNull
  public final HXUIImageView ivHqArrow;

  @NonNull
  public final HXUITextView tvAvailable;

  @NonNull
  public final HXUITextView tvGet;

  @NonNull
  public final HXUITextView tvHq;

  @NonNull
  public final HXUITextView tvLend;

  @NonNull
  public final HXUITextView tvRevenueDays;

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
   * A nested binding, not a view: bind finds the raw view under view_wt_dnrr_trade_control and
   * passes it to that class's bind before building this object.
   */
  @NonNull
  public final ViewWtNdrrTradeControlElderBinding viewWtDnrrTradeControl;

  /**
   * Only bind calls this, and only once all nineteen references have been found non-null, so no
   * field can end up null.
   */
  private PageWtNdrrRepurchaseElderCaitongBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIConstraintLayout clHqInfo, @NonNull HXUIConstraintLayout clTimeInfo,
      @NonNull HXUIImageView ivCalendar, @NonNull HXUIImageView ivHqArrow,
      @NonNull HXUITextView tvAvailable, @NonNull HXUITextView tvGet, @NonNull HXUITextView tvHq,
      @NonNull HXUITextView tvLend, @NonNull HXUITextView tvRevenueDays,
      @NonNull HXUITextView tvStockInfo, @NonNull HXUITextView tvTimeAvailable,
      @NonNull HXUITextView tvTimeGet, @NonNull HXUITextView tvTimeLend,
      @NonNull HXUIImageView viewCircleCenter, @NonNull HXUIImageView viewCircleLeft,
      @NonNull HXUIImageView viewCircleRight, @NonNull HXUIView viewLineLeft,
      @NonNull ViewWtNdrrTradeControlElderBinding viewWtDnrrTradeControl) {
    this.rootView = rootView;
    this.clHqInfo = clHqInfo;
    this.clTimeInfo = clTimeInfo;
    this.ivCalendar = ivCalendar;
    this.ivHqArrow = ivHqArrow;
    this.tvAvailable = tvAvailable;
    this.tvGet = tvGet;
    this.tvHq = tvHq;
    this.tvLend = tvLend;
    this.tvRevenueDays = tvRevenueDays;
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
  public static PageWtNdrrRepurchaseElderCaitongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no params to resolve against; use the
    // three-argument form when the root's size or margins matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrRepurchaseElderCaitongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build matching layout params for the root
    // without attaching it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.page_wt_ndrr_repurchase_elder_caitong, parent, false);
    // When this is true the parent must be non-null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root obtained elsewhere, as long as it holds these ids and is itself an
   * HXUIScrollView; any other root type makes the cast in the return throw ClassCastException.
   */
  @NonNull
  public static PageWtNdrrRepurchaseElderCaitongBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // Every lookup writes its id before searching, so on a break, id names exactly the view that
    // was missing. For example, if iv_calendar is absent, the checks for cl_hq_info and
    // cl_time_info pass, id is set to R.id.iv_calendar, and the loop stops there without reaching
    // later ids.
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

      // The calendar and arrow images and the revenue-days text below are as mandatory as the
      // rest: a layout variant without any of them makes bind throw rather than leave the field
      // null.
      id = R.id.iv_calendar;
      HXUIImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_hq_arrow;
      HXUIImageView ivHqArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHqArrow == null) {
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

      id = R.id.tv_revenue_days;
      HXUITextView tvRevenueDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenueDays == null) {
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
      // Built only once the raw view exists, so a missing include is reported under its own id and
      // the nested bind is never called.
      ViewWtNdrrTradeControlElderBinding binding_viewWtDnrrTradeControl = ViewWtNdrrTradeControlElderBinding.bind(viewWtDnrrTradeControl);

      return new PageWtNdrrRepurchaseElderCaitongBinding((HXUIScrollView) rootView, clHqInfo,
          clTimeInfo, ivCalendar, ivHqArrow, tvAvailable, tvGet, tvHq, tvLend, tvRevenueDays,
          tvStockInfo, tvTimeAvailable, tvTimeGet, tvTimeLend, viewCircleCenter, viewCircleLeft,
          viewCircleRight, viewLineLeft, binding_viewWtDnrrTradeControl);
    }
    // Reached only by a break from the block above; the successful path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from getResourceName is appended to the message, so a failure names the
    // layout view rather than a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
