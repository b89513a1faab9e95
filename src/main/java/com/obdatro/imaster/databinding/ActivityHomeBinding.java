/*
 * Gives typed references to the views of the home layout, whose root is a SmartRefreshLayout. The
 * inflate methods build the tree from R.layout.activity_home and pass the root to bind. bind looks
 * up each required child by id in a fixed order and throws on the first absent one. Only when
 * every lookup passes does bind call the private constructor, so all fields are non-null and
 * belong to that single inflated tree. The view under each id must be the field's type or a
 * subclass of it, and the binding holds no other state.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.web.bridge.view.SimpleWebViewTouchConflict;
import com.obdatro.imaster.R;
import com.obdatro.imaster.home.HomeScrollView;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.trade.CustomViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The root of the inflated tree; getRoot() returns it as a SmartRefreshLayout so callers need no
   * cast.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final FrameLayout flHomeLiveWebview;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView homeFragmentAlertsTv;

  @NonNull
  public final Banner homeFragmentBannerView;

  @NonNull
  public final TextView homeFragmentMacroTv;

  @NonNull
  public final TextView homeFragmentOptionalTv;

  @NonNull
  public final TextView homeFragmentRecommendTv;

  @NonNull
  public final TextView homeFragmentStockTv;

  @NonNull
  public final TextView homeFragmentThemeTv;

  @NonNull
  public final ConstraintLayout homeFragmentTopRl;

  @NonNull
  public final HorizontalScrollWidget horizontalScrollWidget;

  @NonNull
  public final ImageView imgBannerError;

  @NonNull
  public final CustomViewPager infoViewPager;

  @NonNull
  public final LottieAnimationView listLoading3;

  @NonNull
  public final LottieAnimationView pageBannerLoading;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final LinearLayout pageListLoading;

  @NonNull
  public final LottieAnimationView pageListLoading1;

  @NonNull
  public final LottieAnimationView pageListLoading2;

  @NonNull
  public final LottieAnimationView pageListLoading4;

  @NonNull
  public final FrameLayout pageLoading;

  @NonNull
  public final FrameLayout quickLinkLayout;

  @NonNull
  public final HomeScrollView scrollView;

  /**
   * Not a child view: bind assigns the root itself here, so smartRefreshLayout and getRoot() are
   * one object.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Typed as plain View, so whatever class sits under R.id.tabs_indicator is accepted; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View tabsIndicator;

  @NonNull
  public final SimpleWebViewTouchConflict webHomeLiveWebview;

  /**
   * Private, so instances come only from bind, which has null-checked every argument before
   * calling it.
   */
  private ActivityHomeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull FrameLayout flHomeLiveWebview,
      @NonNull LinearLayout header, @NonNull TextView homeFragmentAlertsTv,
      @NonNull Banner homeFragmentBannerView, @NonNull TextView homeFragmentMacroTv,
      @NonNull TextView homeFragmentOptionalTv, @NonNull TextView homeFragmentRecommendTv,
      @NonNull TextView homeFragmentStockTv, @NonNull TextView homeFragmentThemeTv,
      @NonNull ConstraintLayout homeFragmentTopRl, @NonNull HorizontalScrollWidget horizontalScrollWidget,
      @NonNull ImageView imgBannerError, @NonNull CustomViewPager infoViewPager,
      @NonNull LottieAnimationView listLoading3, @NonNull LottieAnimationView pageBannerLoading,
      @NonNull LinearLayout pageContent, @NonNull LinearLayout pageListLoading,
      @NonNull LottieAnimationView pageListLoading1, @NonNull LottieAnimationView pageListLoading2,
      @NonNull LottieAnimationView pageListLoading4, @NonNull FrameLayout pageLoading,
      @NonNull FrameLayout quickLinkLayout, @NonNull HomeScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout tabs,
      @NonNull View tabsIndicator, @NonNull SimpleWebViewTouchConflict webHomeLiveWebview) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.flHomeLiveWebview = flHomeLiveWebview;
    this.header = header;
    this.homeFragmentAlertsTv = homeFragmentAlertsTv;
    this.homeFragmentBannerView = homeFragmentBannerView;
    this.homeFragmentMacroTv = homeFragmentMacroTv;
    this.homeFragmentOptionalTv = homeFragmentOptionalTv;
    this.homeFragmentRecommendTv = homeFragmentRecommendTv;
    this.homeFragmentStockTv = homeFragmentStockTv;
    this.homeFragmentThemeTv = homeFragmentThemeTv;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.horizontalScrollWidget = horizontalScrollWidget;
    this.imgBannerError = imgBannerError;
    this.infoViewPager = infoViewPager;
    this.listLoading3 = listLoading3;
    this.pageBannerLoading = pageBannerLoading;
    this.pageContent = pageContent;
    this.pageListLoading = pageListLoading;
    this.pageListLoading1 = pageListLoading1;
    this.pageListLoading2 = pageListLoading2;
    this.pageListLoading4 = pageListLoading4;
    this.pageLoading = pageLoading;
    this.quickLinkLayout = quickLinkLayout;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
    this.webHomeLiveWebview = webHomeLiveWebview;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes yield no LayoutParams, and nothing is
    // attached until the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, which is what bind needs,
    // rather than the parent; a given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attaching is done by hand; asking for it with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field name order, from bannerLayout to webHomeLiveWebview, and id is
    // overwritten before each one. With both header and tabs absent, for example, the block is
    // left at header, so only header is reported and the later lookups never run.
    missingId: {
      id = R.id.bannerLayout;
      // findChildViewById searches the root's descendants; a view found under the id but of a
      // different class fails this assignment with a ClassCastException rather than the missing-id
      // error.
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.fl_home_live_webview;
      FrameLayout flHomeLiveWebview = ViewBindings.findChildViewById(rootView, id);
      if (flHomeLiveWebview == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_fragment_alerts_tv;
      TextView homeFragmentAlertsTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentAlertsTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_banner_view;
      // Accepts only a com.youth.banner Banner or subclass under this id; the same type rule holds
      // for every lookup here.
      Banner homeFragmentBannerView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBannerView == null) {
        break missingId;
      }

      id = R.id.home_fragment_macro_tv;
      TextView homeFragmentMacroTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentMacroTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_optional_tv;
      TextView homeFragmentOptionalTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentOptionalTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_recommend_tv;
      TextView homeFragmentRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentRecommendTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_stock_tv;
      TextView homeFragmentStockTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentStockTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_theme_tv;
      TextView homeFragmentThemeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentThemeTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_rl;
      ConstraintLayout homeFragmentTopRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopRl == null) {
        break missingId;
      }

      id = R.id.horizontalScrollWidget;
      HorizontalScrollWidget horizontalScrollWidget = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollWidget == null) {
        break missingId;
      }

      id = R.id.img_banner_error;
      ImageView imgBannerError = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerError == null) {
        break missingId;
      }

      id = R.id.info_view_pager;
      // The trade package's CustomViewPager is required here; a plain ViewPager under
      // info_view_pager fails the assignment.
      CustomViewPager infoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (infoViewPager == null) {
        break missingId;
      }

      id = R.id.list_loading_3;
      // The loading animations are separate required views; an absent list_loading_3 fails bind
      // even when the other loading views exist.
      LottieAnimationView listLoading3 = ViewBindings.findChildViewById(rootView, id);
      if (listLoading3 == null) {
        break missingId;
      }

      id = R.id.page_banner_loading;
      LottieAnimationView pageBannerLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageBannerLoading == null) {
        break missingId;
      }

      id = R.id.page_content;
      LinearLayout pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.page_list_loading;
      LinearLayout pageListLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageListLoading == null) {
        break missingId;
      }

      id = R.id.page_list_loading_1;
      LottieAnimationView pageListLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (pageListLoading1 == null) {
        break missingId;
      }

      id = R.id.page_list_loading_2;
      LottieAnimationView pageListLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (pageListLoading2 == null) {
        break missingId;
      }

      id = R.id.page_list_loading_4;
      LottieAnimationView pageListLoading4 = ViewBindings.findChildViewById(rootView, id);
      if (pageListLoading4 == null) {
        break missingId;
      }

      id = R.id.page_loading;
      FrameLayout pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.quickLinkLayout;
      FrameLayout quickLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickLinkLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The custom HomeScrollView type is required here; a plain ScrollView under scroll_view
      // fails the assignment with a ClassCastException.
      HomeScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast instead of looked up. The cast runs after the scroll_view lookup, so a
      // root that is not a SmartRefreshLayout throws a ClassCastException only once every earlier
      // child was found.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      id = R.id.web_home_live_webview;
      // This is the last lookup; passing it means every required child exists with a fitting type.
      SimpleWebViewTouchConflict webHomeLiveWebview = ViewBindings.findChildViewById(rootView, id);
      if (webHomeLiveWebview == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // smartRefreshLayout.
      return new ActivityHomeBinding((SmartRefreshLayout) rootView, bannerLayout, flHomeLiveWebview,
          header, homeFragmentAlertsTv, homeFragmentBannerView, homeFragmentMacroTv,
          homeFragmentOptionalTv, homeFragmentRecommendTv, homeFragmentStockTv, homeFragmentThemeTv,
          homeFragmentTopRl, horizontalScrollWidget, imgBannerError, infoViewPager, listLoading3,
          pageBannerLoading, pageContent, pageListLoading, pageListLoading1, pageListLoading2,
          pageListLoading4, pageLoading, quickLinkLayout, scrollView, smartRefreshLayout, tabs,
          tabsIndicator, webHomeLiveWebview);
    }
    // id holds the lookup that failed, so getResourceName yields its full entry name; a missing
    // page_loading, for example, puts page_loading's entry into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException carrying the name rather than a null field, so a binding
    // is either complete or never created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
