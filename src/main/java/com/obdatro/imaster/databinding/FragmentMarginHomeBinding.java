/*
 * Inflates the fragment_margin_home layout, whose root must be a CoordinatorLayout, and binds
 * seventeen descendant views. These are an AppBarLayout, three plain View dividers, a
 * CTradeLoginView, nine TextViews, a LinearLayout, a TabLayout and a ViewPager. The inflate
 * overloads only create the view tree and hand it to bind, which looks up every id in turn and
 * builds the instance only when all of them are found. Any absent id makes bind throw instead, so
 * every public field is non-null on each instance that exists.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeLoginView;

/**
 * Fields are final and assigned only by the private constructor, so the set of bound views cannot
 * change after bind returns. The TabLayout and ViewPager are both bound, but this class does not
 * connect them to each other.
 */
public final class FragmentMarginHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so a view of any widget class with this id binds here without a cast
   * failure; the same holds for the other two dividers.
   */
  @NonNull
  public final View appbarDividerView;

  @NonNull
  public final View appbarDividerView1;

  @NonNull
  public final View appbarDividerView2;

  /**
   * Bound like the platform widgets: bind only requires that the view with id login_view be a
   * CTradeLoginView or a subclass of it.
   */
  @NonNull
  public final CTradeLoginView loginView;

  @NonNull
  public final TextView marginBankTransferTv;

  @NonNull
  public final TextView marginBuySellTv;

  @NonNull
  public final TextView marginCancelTv;

  @NonNull
  public final TextView marginCollateralTv;

  @NonNull
  public final TextView marginConditionOrderTv;

  @NonNull
  public final LinearLayout marginEnterLl;

  @NonNull
  public final TextView marginMoreTv;

  @NonNull
  public final TextView marginQueryTv;

  @NonNull
  public final TextView marginRepaySecuritiesTv;

  @NonNull
  public final TextView marginRepaymentTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. Arguments
   * follow the same order as the lookups.
   */
  private FragmentMarginHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull View appbarDividerView, @NonNull View appbarDividerView1,
      @NonNull View appbarDividerView2, @NonNull CTradeLoginView loginView,
      @NonNull TextView marginBankTransferTv, @NonNull TextView marginBuySellTv,
      @NonNull TextView marginCancelTv, @NonNull TextView marginCollateralTv,
      @NonNull TextView marginConditionOrderTv, @NonNull LinearLayout marginEnterLl,
      @NonNull TextView marginMoreTv, @NonNull TextView marginQueryTv,
      @NonNull TextView marginRepaySecuritiesTv, @NonNull TextView marginRepaymentTv,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarDividerView = appbarDividerView;
    this.appbarDividerView1 = appbarDividerView1;
    this.appbarDividerView2 = appbarDividerView2;
    this.loginView = loginView;
    this.marginBankTransferTv = marginBankTransferTv;
    this.marginBuySellTv = marginBuySellTv;
    this.marginCancelTv = marginCancelTv;
    this.marginCollateralTv = marginCollateralTv;
    this.marginConditionOrderTv = marginConditionOrderTv;
    this.marginEnterLl = marginEnterLl;
    this.marginMoreTv = marginMoreTv;
    this.marginQueryTv = marginQueryTv;
    this.marginRepaySecuritiesTv = marginRepaySecuritiesTv;
    this.marginRepaymentTv = marginRepaymentTv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but with attachToRoot false. The parent supplies layout params, and
    // attaching is done below only when asked. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_margin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMarginHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out of the labelled block leaves it holding
    // the lookup that failed. Seventeen lookups run in order, from appbar to view_pager.
    missingId: {
      id = R.id.appbar;
      // The declared type fixes the generic return of findChildViewById. A view found with this id
      // but of another class throws ClassCastException at this assignment rather than reaching the
      // break.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar_divider_view;
      View appbarDividerView = ViewBindings.findChildViewById(rootView, id);
      if (appbarDividerView == null) {
        break missingId;
      }

      id = R.id.appbar_divider_view1;
      View appbarDividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (appbarDividerView1 == null) {
        break missingId;
      }

      id = R.id.appbar_divider_view2;
      View appbarDividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (appbarDividerView2 == null) {
        break missingId;
      }

      id = R.id.login_view;
      // The layout must declare this view as a CTradeLoginView or a subclass; otherwise the
      // assignment fails with ClassCastException, not with the missing-view message.
      CTradeLoginView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.margin_bank_transfer_tv;
      TextView marginBankTransferTv = ViewBindings.findChildViewById(rootView, id);
      if (marginBankTransferTv == null) {
        break missingId;
      }

      id = R.id.margin_buy_sell_tv;
      TextView marginBuySellTv = ViewBindings.findChildViewById(rootView, id);
      if (marginBuySellTv == null) {
        break missingId;
      }

      id = R.id.margin_cancel_tv;
      TextView marginCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (marginCancelTv == null) {
        break missingId;
      }

      id = R.id.margin_collateral_tv;
      TextView marginCollateralTv = ViewBindings.findChildViewById(rootView, id);
      if (marginCollateralTv == null) {
        break missingId;
      }

      id = R.id.margin_condition_order_tv;
      TextView marginConditionOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (marginConditionOrderTv == null) {
        break missingId;
      }

      id = R.id.margin_enter_ll;
      LinearLayout marginEnterLl = ViewBindings.findChildViewById(rootView, id);
      if (marginEnterLl == null) {
        break missingId;
      }

      id = R.id.margin_more_tv;
      TextView marginMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (marginMoreTv == null) {
        break missingId;
      }

      id = R.id.margin_query_tv;
      TextView marginQueryTv = ViewBindings.findChildViewById(rootView, id);
      if (marginQueryTv == null) {
        break missingId;
      }

      id = R.id.margin_repay_securities_tv;
      TextView marginRepaySecuritiesTv = ViewBindings.findChildViewById(rootView, id);
      if (marginRepaySecuritiesTv == null) {
        break missingId;
      }

      id = R.id.margin_repayment_tv;
      TextView marginRepaymentTv = ViewBindings.findChildViewById(rootView, id);
      if (marginRepaymentTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is checked last, so a root that is not a CoordinatorLayout fails only after
      // all seventeen children have been found.
      return new FragmentMarginHomeBinding((CoordinatorLayout) rootView, appbar,
          appbarDividerView, appbarDividerView1, appbarDividerView2, loginView, marginBankTransferTv,
          marginBuySellTv, marginCancelTv, marginCollateralTv, marginConditionOrderTv,
          marginEnterLl, marginMoreTv, marginQueryTv, marginRepaySecuritiesTv, marginRepaymentTv,
          tabLayout, viewPager);
    }
    // Only a break reaches here. For example, if tab_layout is absent, the first fifteen lookups
    // succeed, id still holds R.id.tab_layout, and the message ends in that resource's name,
    // id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
