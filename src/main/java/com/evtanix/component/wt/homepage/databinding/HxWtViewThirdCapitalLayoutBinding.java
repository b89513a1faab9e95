/*
 * Gives typed access to the child views of one inflated layout, so callers don't repeat their own
 * id lookups. Both inflate overloads end in bind, and callers with an already inflated root can
 * call bind directly. bind looks up sixteen children by id and, if all are found, passes them with
 * the root cast to HXUILinearLayout to the private constructor. If any child is absent it throws
 * NullPointerException naming the first missing id, so no partly filled binding is ever returned.
 * Every field is final and set once, so a binding always refers to the views found when it was
 * created.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtViewThirdCapitalLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * The child fields are declared in the same order bind looks them up, and that order decides
   * which id is reported when several views are missing at once.
   */
  @NonNull
  public final HXUIRecyclerView containerView;

  @NonNull
  public final Guideline glSpaceBottomLine;

  @NonNull
  public final Guideline glSpaceLine;

  @NonNull
  public final HXUIImageView ivCertificateLogo;

  @NonNull
  public final HXUIImageView ivEye;

  @NonNull
  public final HXUIImageView ivGoLoginArrow;

  @NonNull
  public final HXUIImageView ivQsIcon;

  @NonNull
  public final HXUIImageView ivSwitchAccount;

  @NonNull
  public final HXUILinearLayout llAccountLayout;

  @NonNull
  public final HXUITextView qsNameText;

  @NonNull
  public final HXUITextView tvCapitalTopText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCapitalTopTextValue;

  @NonNull
  public final HXUITextView tvGoLogin;

  @NonNull
  public final HXUITextView tvPositionDetail;

  @NonNull
  public final HXUITextView tvTodayProfitloss;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTodayProfitlossValue;

  private HxWtViewThirdCapitalLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView containerView, @NonNull Guideline glSpaceBottomLine,
      @NonNull Guideline glSpaceLine, @NonNull HXUIImageView ivCertificateLogo,
      @NonNull HXUIImageView ivEye, @NonNull HXUIImageView ivGoLoginArrow,
      @NonNull HXUIImageView ivQsIcon, @NonNull HXUIImageView ivSwitchAccount,
      @NonNull HXUILinearLayout llAccountLayout, @NonNull HXUITextView qsNameText,
      @NonNull HXUITextView tvCapitalTopText,
      @NonNull HXUIAutoAdaptContentTextView tvCapitalTopTextValue, @NonNull HXUITextView tvGoLogin,
      @NonNull HXUITextView tvPositionDetail, @NonNull HXUITextView tvTodayProfitloss,
      @NonNull HXUIAutoAdaptContentTextView tvTodayProfitlossValue) {
    // No null checks are made here because the constructor is private and bind, its only caller,
    // reaches it only after every lookup has returned a non-null view.
    this.rootView = rootView;
    this.containerView = containerView;
    this.glSpaceBottomLine = glSpaceBottomLine;
    this.glSpaceLine = glSpaceLine;
    this.ivCertificateLogo = ivCertificateLogo;
    this.ivEye = ivEye;
    this.ivGoLoginArrow = ivGoLoginArrow;
    this.ivQsIcon = ivQsIcon;
    this.ivSwitchAccount = ivSwitchAccount;
    this.llAccountLayout = llAccountLayout;
    this.qsNameText = qsNameText;
    this.tvCapitalTopText = tvCapitalTopText;
    this.tvCapitalTopTextValue = tvCapitalTopTextValue;
    this.tvGoLogin = tvGoLogin;
    this.tvPositionDetail = tvPositionDetail;
    this.tvTodayProfitloss = tvTodayProfitloss;
    this.tvTodayProfitlossValue = tvTodayProfitlossValue;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewThirdCapitalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without a parent's layout params and
    // is not attached; the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewThirdCapitalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false and attaches afterwards. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind needs the layout's own root to
    // search and cast.
    View root = inflater.inflate(R.layout.hx_wt_view_third_capital_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewThirdCapitalLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that failed.
    // For example, if only iv_eye is missing, the first four lookups succeed and the throw below
    // uses R.id.iv_eye. Only a run in which all sixteen lookups succeed reaches the return inside
    // the block.
    missingId: {
      id = R.id.container_view;
      // findChildViewById returns null when no descendant of the root carries the id, which is
      // what each null check below tests.
      HXUIRecyclerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.gl_space_bottom_line;
      Guideline glSpaceBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (glSpaceBottomLine == null) {
        break missingId;
      }

      id = R.id.gl_space_line;
      Guideline glSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (glSpaceLine == null) {
        break missingId;
      }

      id = R.id.iv_certificate_logo;
      HXUIImageView ivCertificateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificateLogo == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      HXUIImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_go_login_arrow;
      HXUIImageView ivGoLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGoLoginArrow == null) {
        break missingId;
      }

      id = R.id.iv_qs_icon;
      HXUIImageView ivQsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQsIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      HXUIImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.ll_account_layout;
      HXUILinearLayout llAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAccountLayout == null) {
        break missingId;
      }

      id = R.id.qs_name_text;
      HXUITextView qsNameText = ViewBindings.findChildViewById(rootView, id);
      if (qsNameText == null) {
        break missingId;
      }

      id = R.id.tv_capital_top_text;
      HXUITextView tvCapitalTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalTopText == null) {
        break missingId;
      }

      id = R.id.tv_capital_top_text_value;
      HXUIAutoAdaptContentTextView tvCapitalTopTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalTopTextValue == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      HXUITextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_position_detail;
      HXUITextView tvPositionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDetail == null) {
        break missingId;
      }

      id = R.id.tv_today_profitloss;
      HXUITextView tvTodayProfitloss = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProfitloss == null) {
        break missingId;
      }

      id = R.id.tv_today_profitloss_value;
      HXUIAutoAdaptContentTextView tvTodayProfitlossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProfitlossValue == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that has every child but is not an
      // HXUILinearLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new HxWtViewThirdCapitalLayoutBinding((HXUILinearLayout) rootView, containerView,
          glSpaceBottomLine, glSpaceLine, ivCertificateLogo, ivEye, ivGoLoginArrow, ivQsIcon,
          ivSwitchAccount, llAccountLayout, qsNameText, tvCapitalTopText, tvCapitalTopTextValue,
          tvGoLogin, tvPositionDetail, tvTodayProfitloss, tvTodayProfitlossValue);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message reads like "Missing required view with ID: <package>:id/iv_eye" instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
