/*
 * Binds the page_wt_ipo_pay layout. Its linear-layout root contains a fund view container,
 * sort-setting controls with a tip, freeze and unfreeze action texts, a record text, a payment
 * RecyclerView and an empty-state layout. inflate produces the root and hands it to bind, and
 * callers holding a view inflated elsewhere call bind directly. bind resolves all eleven children
 * before the constructor runs, and every field is final and set once, so a binding describes one
 * inflated tree for its whole lifetime.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtIpoPayBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to HXUILinearLayout; getRoot returns it.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final RelativeLayout fundViewContainer;

  @NonNull
  public final HXUIImageView ivSortSetting;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final HXUILinearLayout llFreezeFundsAction;

  @NonNull
  public final HXUILinearLayout llSortSetting;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final HXUITextView tvFreezeFundsAction;

  @NonNull
  public final HXUITextView tvSortSetting;

  @NonNull
  public final HXUITextView tvSortSettingTip;

  @NonNull
  public final HXUITextView tvUnfreezeFundsAction;

  @NonNull
  public final HXUITextView tvZqRecord;

  private PageWtIpoPayBinding(@NonNull HXUILinearLayout rootView,
      @NonNull RelativeLayout fundViewContainer, @NonNull HXUIImageView ivSortSetting,
      @NonNull LinearLayout llEmpty, @NonNull HXUILinearLayout llFreezeFundsAction,
      @NonNull HXUILinearLayout llSortSetting, @NonNull RecyclerView rvPay,
      @NonNull HXUITextView tvFreezeFundsAction, @NonNull HXUITextView tvSortSetting,
      @NonNull HXUITextView tvSortSettingTip, @NonNull HXUITextView tvUnfreezeFundsAction,
      @NonNull HXUITextView tvZqRecord) {
    this.rootView = rootView;
    this.fundViewContainer = fundViewContainer;
    this.ivSortSetting = ivSortSetting;
    this.llEmpty = llEmpty;
    this.llFreezeFundsAction = llFreezeFundsAction;
    this.llSortSetting = llSortSetting;
    this.rvPay = rvPay;
    this.tvFreezeFundsAction = tvFreezeFundsAction;
    this.tvSortSetting = tvSortSetting;
    this.tvSortSettingTip = tvSortSettingTip;
    this.tvUnfreezeFundsAction = tvUnfreezeFundsAction;
    this.tvZqRecord = tvZqRecord;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtIpoPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtIpoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a non-null parent only supplies layout parameters. The explicit
    // addView then attaches when asked. Passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.page_wt_ipo_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtIpoPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. If fund_view_container and
    // iv_sort_setting resolve but ll_empty does not, id equals R.id.ll_empty when control leaves
    // the block, so the exception names that view and the eight lookups after it never run.
    missingId: {
      id = R.id.fund_view_container;
      RelativeLayout fundViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fundViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_sort_setting;
      HXUIImageView ivSortSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSortSetting == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // findChildViewById returns whatever type it is assigned to. This declared type, a plain
      // LinearLayout unlike the neighbouring HXUI layouts, must match the view in the layout, or
      // this assignment throws ClassCastException instead of taking the missing-view path.
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_freeze_funds_action;
      HXUILinearLayout llFreezeFundsAction = ViewBindings.findChildViewById(rootView, id);
      if (llFreezeFundsAction == null) {
        break missingId;
      }

      id = R.id.ll_sort_setting;
      HXUILinearLayout llSortSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSortSetting == null) {
        break missingId;
      }

      id = R.id.rvPay;
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.tv_freeze_funds_action;
      HXUITextView tvFreezeFundsAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeFundsAction == null) {
        break missingId;
      }

      id = R.id.tv_sort_setting;
      HXUITextView tvSortSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSortSetting == null) {
        break missingId;
      }

      id = R.id.tv_sort_setting_tip;
      HXUITextView tvSortSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSortSettingTip == null) {
        break missingId;
      }

      id = R.id.tv_unfreeze_funds_action;
      HXUITextView tvUnfreezeFundsAction = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfreezeFundsAction == null) {
        break missingId;
      }

      id = R.id.tv_zq_record;
      HXUITextView tvZqRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvZqRecord == null) {
        break missingId;
      }

      // Construction happens only after all eleven null checks pass, which backs the @NonNull on
      // every field. The cast fails with ClassCastException if the root is not an
      // HXUILinearLayout.
      return new PageWtIpoPayBinding((HXUILinearLayout) rootView, fundViewContainer, ivSortSetting,
          llEmpty, llFreezeFundsAction, llSortSetting, rvPay, tvFreezeFundsAction, tvSortSetting,
          tvSortSettingTip, tvUnfreezeFundsAction, tvZqRecord);
    }
    // Reached only through a break, since the block ends in a return. getResourceName turns the
    // stored integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
