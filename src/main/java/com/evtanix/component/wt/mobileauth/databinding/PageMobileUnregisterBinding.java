/*
 * Holds typed references to the views of the page_mobile_unregister layout, so callers can reach
 * each child without searching the tree again. Inflating builds the tree from that layout and
 * passes its root to bind. bind finds twenty required children by id and passes them, with the
 * root, to the private constructor. The result is either a binding in which every final field is
 * non-null, or a NullPointerException naming the first id that could not be found. The layout's
 * top element must be an HXUIScrollView, because bind casts the root to that type.
 */
package com.evtanix.component.wt.mobileauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.auth.mobileauth.view.HXUILayer;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one
 * inflated tree it was built from.
 */
public final class PageMobileUnregisterBinding implements ViewBinding {
  /**
   * The view that bind was given, kept as the scroll view it was cast to, and returned by getRoot.
   */
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final HXUIButton btnUnregisterAccount;

  @NonNull
  public final Guideline glLeftMargin;

  @NonNull
  public final Guideline glRightMargin;

  @NonNull
  public final Group groupLoadFailed;

  @NonNull
  public final HXUIImageView ivFailedIcon;

  @NonNull
  public final HXUIImageView ivTopViewBg;

  @NonNull
  public final HXUIImageView ivWarningIcon;

  @NonNull
  public final HXUILayer layerDataView;

  @NonNull
  public final Group layoutNormal;

  @NonNull
  public final HXUITextView tvBottomTip;

  @NonNull
  public final HXUITextView tvEntitlementContent;

  @NonNull
  public final HXUITextView tvEntitlementTitle;

  @NonNull
  public final HXUITextView tvErrorMsg;

  @NonNull
  public final HXUITextView tvPhoneLabel;

  @NonNull
  public final HXUITextView tvPhoneNumber;

  @NonNull
  public final HXUITextView tvRefreshBtn;

  @NonNull
  public final HXUITextView tvTips;

  @NonNull
  public final HXUITextView tvTopTip;

  @NonNull
  public final HXUIView vBottomBg;

  @NonNull
  public final HXUIView vDivideLine;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument before
   * calling this.
   */
  private PageMobileUnregisterBinding(@NonNull HXUIScrollView rootView,
      @NonNull HXUIButton btnUnregisterAccount, @NonNull Guideline glLeftMargin,
      @NonNull Guideline glRightMargin, @NonNull Group groupLoadFailed,
      @NonNull HXUIImageView ivFailedIcon, @NonNull HXUIImageView ivTopViewBg,
      @NonNull HXUIImageView ivWarningIcon, @NonNull HXUILayer layerDataView,
      @NonNull Group layoutNormal, @NonNull HXUITextView tvBottomTip,
      @NonNull HXUITextView tvEntitlementContent, @NonNull HXUITextView tvEntitlementTitle,
      @NonNull HXUITextView tvErrorMsg, @NonNull HXUITextView tvPhoneLabel,
      @NonNull HXUITextView tvPhoneNumber, @NonNull HXUITextView tvRefreshBtn,
      @NonNull HXUITextView tvTips, @NonNull HXUITextView tvTopTip, @NonNull HXUIView vBottomBg,
      @NonNull HXUIView vDivideLine) {
    this.rootView = rootView;
    this.btnUnregisterAccount = btnUnregisterAccount;
    this.glLeftMargin = glLeftMargin;
    this.glRightMargin = glRightMargin;
    this.groupLoadFailed = groupLoadFailed;
    this.ivFailedIcon = ivFailedIcon;
    this.ivTopViewBg = ivTopViewBg;
    this.ivWarningIcon = ivWarningIcon;
    this.layerDataView = layerDataView;
    this.layoutNormal = layoutNormal;
    this.tvBottomTip = tvBottomTip;
    this.tvEntitlementContent = tvEntitlementContent;
    this.tvEntitlementTitle = tvEntitlementTitle;
    this.tvErrorMsg = tvErrorMsg;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRefreshBtn = tvRefreshBtn;
    this.tvTips = tvTips;
    this.tvTopTip = tvTopTip;
    this.vBottomBg = vBottomBg;
    this.vDivideLine = vDivideLine;
  }

  /**
   * Returns HXUIScrollView rather than View, which a covariant override of ViewBinding.getRoot
   * allows, so callers need no cast.
   */
  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMobileUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout root's layout_* attributes against
    // a container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMobileUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout's own root
    // rather than parent. A non-null parent still supplies the layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.page_mobile_unregister, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so callers must give a parent whenever
      // they ask to attach.
      parent.addView(root);
    }
    // The lookups search the inflated root's descendants, not parent.
    return bind(root);
  }

  @NonNull
  public static PageMobileUnregisterBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id", so a missing view can be named in the exception below.
    int id;
    // Any missing view breaks out of this labelled block to the error path. Control reaches the
    // return only when all twenty lookups succeed.
    missingId: {
      id = R.id.btn_unregister_account;
      // findChildViewById is generic and its result is cast to the assigned type, so a view with
      // this id but of another class throws ClassCastException instead of taking the missing-view
      // path.
      HXUIButton btnUnregisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregisterAccount == null) {
        break missingId;
      }

      id = R.id.gl_left_margin;
      Guideline glLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (glLeftMargin == null) {
        break missingId;
      }

      id = R.id.gl_right_margin;
      Guideline glRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (glRightMargin == null) {
        break missingId;
      }

      id = R.id.group_load_failed;
      Group groupLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupLoadFailed == null) {
        break missingId;
      }

      id = R.id.iv_failed_icon;
      HXUIImageView ivFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailedIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_view_bg;
      HXUIImageView ivTopViewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopViewBg == null) {
        break missingId;
      }

      id = R.id.iv_warning_icon;
      HXUIImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.layer_data_view;
      HXUILayer layerDataView = ViewBindings.findChildViewById(rootView, id);
      if (layerDataView == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      Group layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      HXUITextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_entitlement_content;
      HXUITextView tvEntitlementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlementContent == null) {
        break missingId;
      }

      id = R.id.tv_entitlement_title;
      HXUITextView tvEntitlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntitlementTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      HXUITextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      HXUITextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      HXUITextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_refresh_btn;
      HXUITextView tvRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      HXUITextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      HXUITextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      HXUIView vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      HXUIView vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The root must be an HXUIScrollView. Any other type fails here with ClassCastException,
      // even after every child was found.
      return new PageMobileUnregisterBinding((HXUIScrollView) rootView, btnUnregisterAccount,
          glLeftMargin, glRightMargin, groupLoadFailed, ivFailedIcon, ivTopViewBg, ivWarningIcon,
          layerDataView, layoutNormal, tvBottomTip, tvEntitlementContent, tvEntitlementTitle,
          tvErrorMsg, tvPhoneLabel, tvPhoneNumber, tvRefreshBtn, tvTips, tvTopTip, vBottomBg,
          vDivideLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing id, so only one id is reported even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
