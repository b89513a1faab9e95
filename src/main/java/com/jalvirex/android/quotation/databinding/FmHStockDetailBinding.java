/*
 * Binds the views of the fm_h_stock_detail layout, whose root is a RelativeLayout, to typed
 * fields. The two inflate methods build the tree from the layout resource and pass it to bind, and
 * bind can also be called on an existing tree. bind resolves each child id one by one and hands
 * the results to the private constructor, so an instance exists only when every child was found. A
 * missing child ends in an exception that names its id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.imaster.detail.horizontal.widget.TwoLineMarketValueHorizontalView;
import com.jalvirex.android.quotation.R;

/**
 * Each public field is a view beneath getRoot's RelativeLayout, and the fields match the ids bind
 * looks up, so adding a view to the binding means adding its field, constructor parameter,
 * assignment and lookup together.
 */
public final class FmHStockDetailBinding implements ViewBinding {
  /**
   * This is the same object bind was given, held as RelativeLayout; getRoot is its only reader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconMargin;

  @NonNull
  public final ImageView iconRegister;

  @NonNull
  public final ImageView iconTabArrow;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final ImageView imgClose;

  /**
   * CustomViewPager and TwoLineMarketValueHorizontalView are imported from outside this package;
   * bind assigns the found views to these types, so the layout must use them for these ids.
   */
  @NonNull
  public final CustomViewPager lineViewPager;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ConstraintLayout llMarket;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final TwoLineMarketValueHorizontalView marketView;

  @NonNull
  public final TextView tabDayK;

  @NonNull
  public final TextView tabMonthK;

  @NonNull
  public final TextView tabMore;

  @NonNull
  public final TextView tabQuarterK;

  @NonNull
  public final TextView tabTime;

  @NonNull
  public final TextView tabWeekK;

  @NonNull
  public final TextView tabYearK;

  @NonNull
  public final ConstraintLayout tabs;

  /**
   * Typed as plain View, so bind accepts any view class for tabs_indicator.
   */
  @NonNull
  public final View tabsIndicator;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvStopFlag;

  @NonNull
  public final TextView tvUp;

  /**
   * Called only from bind, with views that all passed their null check; it stores them unchanged.
   */
  private FmHStockDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconMargin,
      @NonNull ImageView iconRegister, @NonNull ImageView iconTabArrow, @NonNull ImageView iconType,
      @NonNull ImageView imgClose, @NonNull CustomViewPager lineViewPager,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llInfo, @NonNull ConstraintLayout llMarket,
      @NonNull ConstraintLayout llPrice, @NonNull TwoLineMarketValueHorizontalView marketView,
      @NonNull TextView tabDayK, @NonNull TextView tabMonthK, @NonNull TextView tabMore,
      @NonNull TextView tabQuarterK, @NonNull TextView tabTime, @NonNull TextView tabWeekK,
      @NonNull TextView tabYearK, @NonNull ConstraintLayout tabs, @NonNull View tabsIndicator,
      @NonNull TextView tvCode, @NonNull TextView tvName, @NonNull TextView tvNowPrice,
      @NonNull TextView tvStopFlag, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.iconMargin = iconMargin;
    this.iconRegister = iconRegister;
    this.iconTabArrow = iconTabArrow;
    this.iconType = iconType;
    this.imgClose = imgClose;
    this.lineViewPager = lineViewPager;
    this.llHead = llHead;
    this.llInfo = llInfo;
    this.llMarket = llMarket;
    this.llPrice = llPrice;
    this.marketView = marketView;
    this.tabDayK = tabDayK;
    this.tabMonthK = tabMonthK;
    this.tabMore = tabMore;
    this.tabQuarterK = tabQuarterK;
    this.tabTime = tabTime;
    this.tabWeekK = tabWeekK;
    this.tabYearK = tabYearK;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvNowPrice = tvNowPrice;
    this.tvStopFlag = tvStopFlag;
    this.tvUp = tvUp;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because the method calls parent.addView on it;
   * with false, parent may be null and only affects the root's layout parameters.
   */
  @NonNull
  public static FmHStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the inflated root itself rather than parent;
    // bind relies on that to search and cast the right view.
    View root = inflater.inflate(R.layout.fm_h_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order and throws for the first absent one; rootView must
   * be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FmHStockDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Every lookup writes its id first, so after a break, id identifies the missing view for the
    // error below.
    missingId: {
      id = R.id.icon_margin;
      // A null here means no view below rootView carries the id; findChildViewById does not check
      // rootView itself.
      ImageView iconMargin = ViewBindings.findChildViewById(rootView, id);
      if (iconMargin == null) {
        break missingId;
      }

      id = R.id.icon_register;
      ImageView iconRegister = ViewBindings.findChildViewById(rootView, id);
      if (iconRegister == null) {
        break missingId;
      }

      id = R.id.icon_tab_arrow;
      ImageView iconTabArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconTabArrow == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.line_view_pager;
      CustomViewPager lineViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lineViewPager == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_market;
      ConstraintLayout llMarket = ViewBindings.findChildViewById(rootView, id);
      if (llMarket == null) {
        break missingId;
      }

      id = R.id.ll_price;
      ConstraintLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.market_view;
      TwoLineMarketValueHorizontalView marketView = ViewBindings.findChildViewById(rootView, id);
      if (marketView == null) {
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

      id = R.id.tab_quarter_k;
      TextView tabQuarterK = ViewBindings.findChildViewById(rootView, id);
      if (tabQuarterK == null) {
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

      id = R.id.tab_year_k;
      TextView tabYearK = ViewBindings.findChildViewById(rootView, id);
      if (tabYearK == null) {
        break missingId;
      }

      id = R.id.tabs;
      ConstraintLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // R.id.tv_name is also looked up by FmF10Binding, but the search is limited to this
      // rootView, so only this layout's view is found.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_stop_flag;
      TextView tvStopFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvStopFlag == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Runs only if all lookups succeeded; a root of another class fails the cast here with
      // ClassCastException.
      return new FmHStockDetailBinding((RelativeLayout) rootView, iconMargin, iconRegister,
          iconTabArrow, iconType, imgClose, lineViewPager, llHead, llInfo, llMarket, llPrice,
          marketView, tabDayK, tabMonthK, tabMore, tabQuarterK, tabTime, tabWeekK, tabYearK, tabs,
          tabsIndicator, tvCode, tvName, tvNowPrice, tvStopFlag, tvUp);
    }
    // Example: if icon_margin is found but icon_register is not, id still holds R.id.icon_register
    // and the message ends with its full package:id/icon_register name. Ids later in the order are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
