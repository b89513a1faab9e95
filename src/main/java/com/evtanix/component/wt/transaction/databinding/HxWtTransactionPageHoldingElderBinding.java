/*
 * Binds the elder holding layout, R.layout.hx_wt_transaction_page_holding_elder, to typed fields
 * for its scroller, chart-switch container and switch, query view, account pager and two view
 * stubs. bind looks up the same eight IDs as the standard holding binding, in the same order, so
 * code written against either class reads the same field names. A missing child aborts binding
 * with a NullPointerException that names its resource, and nothing partial is returned. Fields are
 * final and assigned only by the private constructor.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageHoldingElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  @NonNull
  public final HXUIFrameLayout flHoldingTimeSharingChartSwitchContainer;

  /**
   * A generic View reference; the concrete widget type is not known to this class.
   */
  @NonNull
  public final View middleContainer;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUISwitchButton switchBtnHoldingTimeSharingChart;

  @NonNull
  public final HXUIViewPager vpAccount;

  /**
   * Holds the stub, not its content; calling inflate on it replaces the stub in the tree, and this
   * field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub vsBatchSaleLayout;

  /**
   * Behaves like vsBatchSaleLayout: the stub must be inflated before its layout can be used.
   */
  @NonNull
  public final ViewStub vsBottomOptionLayout;

  private HxWtTransactionPageHoldingElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull HXUIFrameLayout flHoldingTimeSharingChartSwitchContainer,
      @NonNull View middleContainer, @NonNull HXBaseQueryView queryView,
      @NonNull HXUISwitchButton switchBtnHoldingTimeSharingChart, @NonNull HXUIViewPager vpAccount,
      @NonNull ViewStub vsBatchSaleLayout, @NonNull ViewStub vsBottomOptionLayout) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.flHoldingTimeSharingChartSwitchContainer = flHoldingTimeSharingChartSwitchContainer;
    this.middleContainer = middleContainer;
    this.queryView = queryView;
    this.switchBtnHoldingTimeSharingChart = switchBtnHoldingTimeSharingChart;
    this.vpAccount = vpAccount;
    this.vsBatchSaleLayout = vsBatchSaleLayout;
    this.vsBottomOptionLayout = vsBottomOptionLayout;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHoldingElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root's layout params come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added here, and
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingElderBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: every failed lookup jumps past the constructor with id
    // naming the missing view.
    missingId: {
      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      // Lookups run in field order, so if several views are missing, the error reports the first
      // in this sequence, for example csl_root before vp_account.
      id = R.id.fl_holding_timeSharingChart_switch_container;
      HXUIFrameLayout flHoldingTimeSharingChartSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHoldingTimeSharingChartSwitchContainer == null) {
        break missingId;
      }

      id = R.id.middle_container;
      View middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.switch_btn_holding_timeSharingChart;
      HXUISwitchButton switchBtnHoldingTimeSharingChart = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnHoldingTimeSharingChart == null) {
        break missingId;
      }

      id = R.id.vp_account;
      HXUIViewPager vpAccount = ViewBindings.findChildViewById(rootView, id);
      if (vpAccount == null) {
        break missingId;
      }

      // The stubs must still be present as ViewStubs when bind runs; binding after they were
      // inflated would not find these IDs.
      id = R.id.vs_batch_sale_layout;
      ViewStub vsBatchSaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsBatchSaleLayout == null) {
        break missingId;
      }

      id = R.id.vs_bottom_option_layout;
      ViewStub vsBottomOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsBottomOptionLayout == null) {
        break missingId;
      }

      // The layout's root element has to be an HXUILinearLayout for this cast to succeed.
      return new HxWtTransactionPageHoldingElderBinding((HXUILinearLayout) rootView, cslRoot,
          flHoldingTimeSharingChartSwitchContainer, middleContainer, queryView,
          switchBtnHoldingTimeSharingChart, vpAccount, vsBatchSaleLayout, vsBottomOptionLayout);
    }
    // Only reached after a break, with id set to the view that was not found; the thrown message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
