/*
 * Binds the ETF block page layout and exposes fifteen children, including the app bar, collapsing
 * toolbar, toolbar, header image, title and link, three icons, two indicators, the tab row, the
 * tab view and the view pager. The root is typed as HkETFBankuaiPage. Every inflate path ends in
 * bind. bind looks the children up one by one in the order the fields are declared and stops at
 * the first absent id with a NullPointerException naming it. Only when all fifteen are present
 * does it build the binding, so every exposed field is non-null.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.CollapsingDrawableToolbarLayout;
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.CustomScrollViewPager;
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.HkETFBankuaiPage;
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.HkETFTab;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkEtfBankuaiPageBinding implements ViewBinding {
  @NonNull
  private final HkETFBankuaiPage rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingDrawableToolbarLayout collapsingDrawableToolbar;

  @NonNull
  public final HXUIView divide;

  @NonNull
  public final HXUIImageView headIv;

  @NonNull
  public final HXUITextView headLink;

  @NonNull
  public final HXUITextView headTitle;

  @NonNull
  public final HXUIImageView iconBack;

  @NonNull
  public final HXUIImageView iconSubtitle;

  @NonNull
  public final HXUIImageView iconTitle;

  @NonNull
  public final HXUITextView leftIndicator;

  @NonNull
  public final HXUILinearLayout llTab;

  @NonNull
  public final HXUITextView rightIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HkETFTab usTab;

  @NonNull
  public final CustomScrollViewPager usViewPager;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup succeeded.
   */
  private HxHangqingHkEtfBankuaiPageBinding(@NonNull HkETFBankuaiPage rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingDrawableToolbarLayout collapsingDrawableToolbar,
      @NonNull HXUIView divide, @NonNull HXUIImageView headIv, @NonNull HXUITextView headLink,
      @NonNull HXUITextView headTitle, @NonNull HXUIImageView iconBack,
      @NonNull HXUIImageView iconSubtitle, @NonNull HXUIImageView iconTitle,
      @NonNull HXUITextView leftIndicator, @NonNull HXUILinearLayout llTab,
      @NonNull HXUITextView rightIndicator, @NonNull Toolbar toolbar, @NonNull HkETFTab usTab,
      @NonNull CustomScrollViewPager usViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingDrawableToolbar = collapsingDrawableToolbar;
    this.divide = divide;
    this.headIv = headIv;
    this.headLink = headLink;
    this.headTitle = headTitle;
    this.iconBack = iconBack;
    this.iconSubtitle = iconSubtitle;
    this.iconTitle = iconTitle;
    this.leftIndicator = leftIndicator;
    this.llTab = llTab;
    this.rightIndicator = rightIndicator;
    this.toolbar = toolbar;
    this.usTab = usTab;
    this.usViewPager = usViewPager;
  }

  @Override
  @NonNull
  public HkETFBankuaiPage getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkEtfBankuaiPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied to the page root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkEtfBankuaiPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the page root itself, which bind then requires to
    // be an HkETFBankuaiPage.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_etf_bankuai_page, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so a true flag with a null parent cannot succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkEtfBankuaiPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // A null result is legal for the cast and goes to the error path. A view of another class
      // under this id throws ClassCastException instead.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_drawable_toolbar;
      // findViewById searches the whole tree below the root, so these children may sit at any
      // depth in the layout.
      CollapsingDrawableToolbarLayout collapsingDrawableToolbar = (CollapsingDrawableToolbarLayout) rootView.findViewById(id);
      if (collapsingDrawableToolbar == null) {
        break missingId;
      }

      id = R.id.divide;
      HXUIView divide = (HXUIView) rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.head_iv;
      HXUIImageView headIv = (HXUIImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_link;
      HXUITextView headLink = (HXUITextView) rootView.findViewById(id);
      if (headLink == null) {
        break missingId;
      }

      id = R.id.head_title;
      HXUITextView headTitle = (HXUITextView) rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.icon_back;
      HXUIImageView iconBack = (HXUIImageView) rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_subtitle;
      HXUIImageView iconSubtitle = (HXUIImageView) rootView.findViewById(id);
      if (iconSubtitle == null) {
        break missingId;
      }

      id = R.id.icon_title;
      HXUIImageView iconTitle = (HXUIImageView) rootView.findViewById(id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.left_indicator;
      HXUITextView leftIndicator = (HXUITextView) rootView.findViewById(id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      HXUILinearLayout llTab = (HXUILinearLayout) rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.right_indicator;
      HXUITextView rightIndicator = (HXUITextView) rootView.findViewById(id);
      if (rightIndicator == null) {
        break missingId;
      }

      // This is the androidx appcompat Toolbar. A platform Toolbar under this id would fail the
      // cast.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.us_tab;
      HkETFTab usTab = (HkETFTab) rootView.findViewById(id);
      if (usTab == null) {
        break missingId;
      }

      // Unlike the other ids, this one is written in camel case, so it is referenced as
      // R.id.usViewPager.
      id = R.id.usViewPager;
      CustomScrollViewPager usViewPager = (CustomScrollViewPager) rootView.findViewById(id);
      if (usViewPager == null) {
        break missingId;
      }

      // Several arguments share a type (four HXUITextView, four HXUIImageView). Reordering them
      // would still compile but would put views in the wrong fields, so the order must match the
      // constructor.
      return new HxHangqingHkEtfBankuaiPageBinding((HkETFBankuaiPage) rootView, appBarLayout,
          collapsingDrawableToolbar, divide, headIv, headLink, headTitle, iconBack, iconSubtitle,
          iconTitle, leftIndicator, llTab, rightIndicator, toolbar, usTab, usViewPager);
    }
    // The message names the first absent child in lookup order. For example, if both toolbar and
    // us_tab are absent, it ends with "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
