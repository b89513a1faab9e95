/*
 * Wraps an inflated fund_fragment_stock_layout tree in one object holding typed references to
 * nineteen child views plus the root FrameLayout. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up every child by resource id in a fixed order and checks each for null before the private
 * constructor runs. The constructor only stores what bind found. A failed lookup ends in a
 * NullPointerException that names the first absent id, so a partly filled binding is never
 * returned.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.FundScrollView;

public final class FundFragmentStockLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding for the included empty-list layout rather than the raw view, so that
   * layout's children are reached through emptyLayout's own fields.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  @NonNull
  public final TextView fundStockFromPitTv;

  @NonNull
  public final ImageView fundStockManagerRateIv;

  @NonNull
  public final TextView fundStockManagerRateTv;

  @NonNull
  public final LinearLayout fundStockOrderLl;

  @NonNull
  public final ImageView fundStockProfitRateIv;

  @NonNull
  public final TextView fundStockProfitRateTv;

  @NonNull
  public final RecyclerView fundStockRecyclerView;

  @NonNull
  public final LinearLayoutCompat fundStockScreeningLl;

  @NonNull
  public final TextView fundStockScreeningTv;

  @NonNull
  public final LinearLayout fundStockSelectorLl;

  @NonNull
  public final TextView fundStockSelectorPeopleTv;

  @NonNull
  public final LinearLayout fundStockSelectorTypeLl;

  @NonNull
  public final ImageView fundStockSizeIv;

  @NonNull
  public final TextView fundStockSizeTv;

  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final FundScrollView nestedScrollview;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Private, so instances come only from bind, which has already resolved every argument;
   * references are stored without further checks.
   */
  private FundFragmentStockLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull UikitEmptyListLayoutBinding emptyLayout, @NonNull TextView fundStockFromPitTv,
      @NonNull ImageView fundStockManagerRateIv, @NonNull TextView fundStockManagerRateTv,
      @NonNull LinearLayout fundStockOrderLl, @NonNull ImageView fundStockProfitRateIv,
      @NonNull TextView fundStockProfitRateTv, @NonNull RecyclerView fundStockRecyclerView,
      @NonNull LinearLayoutCompat fundStockScreeningLl, @NonNull TextView fundStockScreeningTv,
      @NonNull LinearLayout fundStockSelectorLl, @NonNull TextView fundStockSelectorPeopleTv,
      @NonNull LinearLayout fundStockSelectorTypeLl, @NonNull ImageView fundStockSizeIv,
      @NonNull TextView fundStockSizeTv, @NonNull LottieAnimationView ivLoadingLottie,
      @NonNull LinearLayout layoutLoading, @NonNull FundScrollView nestedScrollview,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.fundStockFromPitTv = fundStockFromPitTv;
    this.fundStockManagerRateIv = fundStockManagerRateIv;
    this.fundStockManagerRateTv = fundStockManagerRateTv;
    this.fundStockOrderLl = fundStockOrderLl;
    this.fundStockProfitRateIv = fundStockProfitRateIv;
    this.fundStockProfitRateTv = fundStockProfitRateTv;
    this.fundStockRecyclerView = fundStockRecyclerView;
    this.fundStockScreeningLl = fundStockScreeningLl;
    this.fundStockScreeningTv = fundStockScreeningTv;
    this.fundStockSelectorLl = fundStockSelectorLl;
    this.fundStockSelectorPeopleTv = fundStockSelectorPeopleTv;
    this.fundStockSelectorTypeLl = fundStockSelectorTypeLl;
    this.fundStockSizeIv = fundStockSizeIv;
    this.fundStockSizeTv = fundStockSizeTv;
    this.ivLoadingLottie = ivLoadingLottie;
    this.layoutLoading = layoutLoading;
    this.nestedScrollview = nestedScrollview;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the layout root's layout_ attributes into
   * LayoutParams; the caller sizes or attaches the view later.
   */
  @NonNull
  public static FundFragmentStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static FundFragmentStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent still lets the inflater
    // build LayoutParams for the root, so the view is sized correctly even when left detached.
    View root = inflater.inflate(R.layout.fund_fragment_stock_layout, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps the returned root equal to the
      // layout's own root; with attachToRoot true, LayoutInflater would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its root is a FrameLayout and all
   * nineteen ids are present below it.
   */
  @NonNull
  public static FundFragmentStockLayoutBinding bind(@NonNull View rootView) {
    // Written before each lookup so that after a break it still names the lookup that failed.
    int id;
    // Any null lookup breaks to the error path after this block and skips the constructor;
    // reaching the end of the lookups returns from inside.
    missingId: {
      View emptyLayout;
      id = R.id.empty_layout;
      emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Only runs once the include's view is found; the nested bind resolves that layout's own
      // children.
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);

      id = R.id.fund_stock_from_pit_tv;
      TextView fundStockFromPitTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockFromPitTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_manager_rate_iv;
      ImageView fundStockManagerRateIv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockManagerRateIv == null) {
        break missingId;
      }

      id = R.id.fund_stock_manager_rate_tv;
      TextView fundStockManagerRateTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockManagerRateTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_order_ll;
      LinearLayout fundStockOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (fundStockOrderLl == null) {
        break missingId;
      }

      id = R.id.fund_stock_profit_rate_iv;
      ImageView fundStockProfitRateIv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockProfitRateIv == null) {
        break missingId;
      }

      id = R.id.fund_stock_profit_rate_tv;
      TextView fundStockProfitRateTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockProfitRateTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_recycler_view;
      RecyclerView fundStockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fundStockRecyclerView == null) {
        break missingId;
      }

      id = R.id.fund_stock_screening_ll;
      LinearLayoutCompat fundStockScreeningLl = ViewBindings.findChildViewById(rootView, id);
      if (fundStockScreeningLl == null) {
        break missingId;
      }

      // Example: if every view up to fund_stock_screening_ll is found but this one is not, the
      // break leaves id equal to R.id.fund_stock_screening_tv, and the later ids are never looked
      // up.
      id = R.id.fund_stock_screening_tv;
      TextView fundStockScreeningTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockScreeningTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_selector_ll;
      LinearLayout fundStockSelectorLl = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSelectorLl == null) {
        break missingId;
      }

      id = R.id.fund_stock_selector_people_tv;
      TextView fundStockSelectorPeopleTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSelectorPeopleTv == null) {
        break missingId;
      }

      id = R.id.fund_stock_selector_type_ll;
      LinearLayout fundStockSelectorTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSelectorTypeLl == null) {
        break missingId;
      }

      id = R.id.fund_stock_size_iv;
      ImageView fundStockSizeIv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSizeIv == null) {
        break missingId;
      }

      id = R.id.fund_stock_size_tv;
      TextView fundStockSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStockSizeTv == null) {
        break missingId;
      }

      id = R.id.iv_loading_lottie;
      LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLottie == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      // The unchecked lookup result is cast to FundScrollView on assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-view path.
      FundScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the layout's root
      // element is a FrameLayout.
      return new FundFragmentStockLayoutBinding((FrameLayout) rootView, binding_emptyLayout,
          fundStockFromPitTv, fundStockManagerRateIv, fundStockManagerRateTv, fundStockOrderLl,
          fundStockProfitRateIv, fundStockProfitRateTv, fundStockRecyclerView, fundStockScreeningLl,
          fundStockScreeningTv, fundStockSelectorLl, fundStockSelectorPeopleTv,
          fundStockSelectorTypeLl, fundStockSizeIv, fundStockSizeTv, ivLoadingLottie, layoutLoading,
          nestedScrollview, tvLoadingText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
