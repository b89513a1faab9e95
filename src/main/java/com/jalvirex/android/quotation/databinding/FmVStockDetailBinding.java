/*
 * Binds the views of the fm_v_stock_detail layout to typed, final fields, so callers can reach
 * them without doing their own id lookups. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind checks each required id in turn, then either builds the
 * binding or throws, naming the first id it could not find. bind also accepts a tree inflated
 * elsewhere, as long as its root is a RelativeLayout that holds every required id. Once built, the
 * binding only holds references and adds no listeners.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.imaster.detail.widget.QuotationDetailScrollView;
import com.obdatro.imaster.detail.widget.StockDetailTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvirex.android.quotation.R;

public final class FmVStockDetailBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind puts the same object here and in
   * coordinatorLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flPankouContainer;

  @NonNull
  public final FrameLayout flToolbarContainer;

  @NonNull
  public final FrameLayout fmValueInfoContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout homeFragmentTopRl;

  @NonNull
  public final ImageView iconTabArrow;

  @NonNull
  public final LinearLayout layoutTopic;

  @NonNull
  public final CustomViewPager lineViewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuotationDetailScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StockDetailTitle stockDetailTitle;

  @NonNull
  public final TextView tabDayK;

  @NonNull
  public final TextView tabMonthK;

  @NonNull
  public final TextView tabMore;

  @NonNull
  public final TextView tabTime;

  @NonNull
  public final TextView tabWeekK;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Typed as plain View, so a view of any class carrying the tabs_indicator id satisfies bind.
   */
  @NonNull
  public final View tabsIndicator;

  @NonNull
  public final TextView tvNoTopic;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private FmVStockDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorLayout, @NonNull FrameLayout flPankouContainer,
      @NonNull FrameLayout flToolbarContainer, @NonNull FrameLayout fmValueInfoContainer,
      @NonNull LinearLayout header, @NonNull ConstraintLayout homeFragmentTopRl,
      @NonNull ImageView iconTabArrow, @NonNull LinearLayout layoutTopic,
      @NonNull CustomViewPager lineViewPager, @NonNull RecyclerView recyclerView,
      @NonNull QuotationDetailScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StockDetailTitle stockDetailTitle, @NonNull TextView tabDayK,
      @NonNull TextView tabMonthK, @NonNull TextView tabMore, @NonNull TextView tabTime,
      @NonNull TextView tabWeekK, @NonNull LinearLayout tabs, @NonNull View tabsIndicator,
      @NonNull TextView tvNoTopic) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.flPankouContainer = flPankouContainer;
    this.flToolbarContainer = flToolbarContainer;
    this.fmValueInfoContainer = fmValueInfoContainer;
    this.header = header;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.iconTabArrow = iconTabArrow;
    this.layoutTopic = layoutTopic;
    this.lineViewPager = lineViewPager;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stockDetailTitle = stockDetailTitle;
    this.tabDayK = tabDayK;
    this.tabMonthK = tabMonthK;
    this.tabMore = tabMore;
    this.tabTime = tabTime;
    this.tabWeekK = tabWeekK;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
    this.tvNoTopic = tvNoTopic;
  }

  /**
   * Returns the exact view that bind received; after the one-argument inflate it has no parent
   * yet.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container type to build the root's LayoutParams from, so
   * the root's layout_ attributes are not applied until the caller adds it to a container.
   */
  @NonNull
  public static FmVStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FmVStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for that
    // parent's type. The returned view is still the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.fm_v_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates out of inflate, and by then the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Ids are tried in alphabetical order, and that order decides which id is reported when several
   * are missing. For example, with tab_more and tv_no_topic both absent, the message names
   * tab_more.
   */
  @NonNull
  public static FmVStockDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      id = R.id.fl_pankou_container;
      // findChildViewById searches the views beneath rootView, and null means no descendant
      // carries the id. The declared type of the variable decides the cast, so a view of another
      // class with this id throws ClassCastException at this assignment.
      FrameLayout flPankouContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPankouContainer == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_container;
      FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarContainer == null) {
        break missingId;
      }

      id = R.id.fm_value_info_container;
      FrameLayout fmValueInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmValueInfoContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_rl;
      ConstraintLayout homeFragmentTopRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopRl == null) {
        break missingId;
      }

      id = R.id.icon_tab_arrow;
      ImageView iconTabArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconTabArrow == null) {
        break missingId;
      }

      id = R.id.layout_topic;
      LinearLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      id = R.id.line_view_pager;
      CustomViewPager lineViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lineViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      QuotationDetailScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stock_detail_title;
      StockDetailTitle stockDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockDetailTitle == null) {
        break missingId;
      }

      id = R.id.tab_day_k;
      TextView tabDayK = ViewBindings.findChildViewById(rootView, id);
      if (tabDayK == null) {
        break missingId;
      }

      id = R.id.tab_month_k;
      TextView tabMonthK = ViewBindings.findChildViewById(rootView, id);
      if (tabMonthK == null) {
        break missingId;
      }

      id = R.id.tab_more;
      TextView tabMore = ViewBindings.findChildViewById(rootView, id);
      if (tabMore == null) {
        break missingId;
      }

      id = R.id.tab_time;
      TextView tabTime = ViewBindings.findChildViewById(rootView, id);
      if (tabTime == null) {
        break missingId;
      }

      id = R.id.tab_week_k;
      TextView tabWeekK = ViewBindings.findChildViewById(rootView, id);
      if (tabWeekK == null) {
        break missingId;
      }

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

      id = R.id.tv_no_topic;
      TextView tvNoTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTopic == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so every field of the new binding is
      // non-null.
      return new FmVStockDetailBinding((RelativeLayout) rootView, coordinatorLayout,
          flPankouContainer, flToolbarContainer, fmValueInfoContainer, header, homeFragmentTopRl,
          iconTabArrow, layoutTopic, lineViewPager, recyclerView, scrollView, smartRefreshLayout,
          stockDetailTitle, tabDayK, tabMonthK, tabMore, tabTime, tabWeekK, tabs, tabsIndicator,
          tvNoTopic);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into a full
    // package:type/entry name, for example one ending in id/tab_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
