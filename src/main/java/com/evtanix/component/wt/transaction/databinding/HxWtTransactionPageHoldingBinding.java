/*
 * Binds the holding page's layout to typed fields so callers reach its scroller, chart switch,
 * query view, account pager and two view stubs without their own findViewById calls. inflate
 * builds the tree from R.layout.hx_wt_transaction_page_holding and hands it to bind, which
 * resolves eight children in a fixed order. The first absent child stops binding with a
 * NullPointerException naming its ID, so a half-filled binding is never returned. Every field is
 * final and set once in the private constructor.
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

public final class HxWtTransactionPageHoldingBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  @NonNull
  public final HXUIFrameLayout flHoldingTimeSharingChartSwitchContainer;

  /**
   * Kept as a plain View, so callers get only View methods unless they cast it to a concrete type.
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
   * Still a ViewStub, not the inflated layout; the stub's own inflate() must run before its
   * content exists, and after that the stub is gone from the tree.
   */
  @NonNull
  public final ViewStub vsBatchSaleLayout;

  /**
   * Same as vsBatchSaleLayout: this reference stays the stub even after it is inflated.
   */
  @NonNull
  public final ViewStub vsBottomOptionLayout;

  private HxWtTransactionPageHoldingBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtTransactionPageHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added afterwards so the method
    // still returns the inflated root. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that when a break leaves this block it still holds the ID
    // that could not be found.
    missingId: {
      id = R.id.csl_root;
      // findChildViewById searches the children of rootView, and the result is assigned without an
      // explicit cast to the declared widget type.
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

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

      // The same query_view ID is used by the history-query binding, so both layouts expose their
      // query view under one name.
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

      // Each stub is looked up by its own ID while it is still a stub; once inflated it is no
      // longer in the tree under that ID.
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

      // Root must be an HXUILinearLayout in the layout file, or this cast throws
      // ClassCastException after all eight lookups have succeeded.
      return new HxWtTransactionPageHoldingBinding((HXUILinearLayout) rootView, cslRoot,
          flHoldingTimeSharingChartSwitchContainer, middleContainer, queryView,
          switchBtnHoldingTimeSharingChart, vpAccount, vsBatchSaleLayout, vsBottomOptionLayout);
    }
    // Reached only by a break; getResourceName converts the remembered numeric ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
