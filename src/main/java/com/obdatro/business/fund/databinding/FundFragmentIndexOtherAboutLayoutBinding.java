/*
 * Binds the fund_fragment_index_other_about_layout layout, a ConstraintLayout root, to public
 * final fields for its required child views plus a nested UikitSimpleEmptyLayoutBinding. The
 * inflate overloads build the tree and hand it to bind, which looks up every child by resource ID
 * in declaration order and only calls the private constructor once all were found. A single absent
 * child throws a NullPointerException naming it, so no partial binding is ever returned.
 */
package com.obdatro.business.fund.databinding;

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

import com.obdatro.basics.uikit.databinding.UikitSimpleEmptyLayoutBinding;
import com.obdatro.business.fund.R;

public final class FundFragmentIndexOtherAboutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View dv;

  @NonNull
  public final View fundEmptyLl;

  /**
   * Holds the nested binding rather than the raw view; the view itself is reached through this
   * binding's getRoot().
   */
  @NonNull
  public final UikitSimpleEmptyLayoutBinding fundNoDataLayout;

  @NonNull
  public final View fundRecommendBg;

  @NonNull
  public final LinearLayout indexStocksLl;

  @NonNull
  public final ImageView ivAboutRecommendArrowRight;

  @NonNull
  public final ImageView ivIndexStockArrowRight;

  @NonNull
  public final LinearLayout llIndexRecommend;

  @NonNull
  public final RelativeLayout llIndexRecommendFl;

  @NonNull
  public final View profitDividerView;

  @NonNull
  public final TextView tvAboutRecommend;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvBuy2;

  @NonNull
  public final TextView tvBuy3;

  @NonNull
  public final TextView tvIndexStockTitle;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * Private, so instances come only from bind after every argument has been checked non-null; the
   * final fields are not reassigned afterwards.
   */
  private FundFragmentIndexOtherAboutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dv, @NonNull View fundEmptyLl,
      @NonNull UikitSimpleEmptyLayoutBinding fundNoDataLayout, @NonNull View fundRecommendBg,
      @NonNull LinearLayout indexStocksLl, @NonNull ImageView ivAboutRecommendArrowRight,
      @NonNull ImageView ivIndexStockArrowRight, @NonNull LinearLayout llIndexRecommend,
      @NonNull RelativeLayout llIndexRecommendFl, @NonNull View profitDividerView,
      @NonNull TextView tvAboutRecommend, @NonNull TextView tvBuy1, @NonNull TextView tvBuy2,
      @NonNull TextView tvBuy3, @NonNull TextView tvIndexStockTitle,
      @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.dv = dv;
    this.fundEmptyLl = fundEmptyLl;
    this.fundNoDataLayout = fundNoDataLayout;
    this.fundRecommendBg = fundRecommendBg;
    this.indexStocksLl = indexStocksLl;
    this.ivAboutRecommendArrowRight = ivAboutRecommendArrowRight;
    this.ivIndexStockArrowRight = ivIndexStockArrowRight;
    this.llIndexRecommend = llIndexRecommend;
    this.llIndexRecommendFl = llIndexRecommendFl;
    this.profitDividerView = profitDividerView;
    this.tvAboutRecommend = tvAboutRecommend;
    this.tvBuy1 = tvBuy1;
    this.tvBuy2 = tvBuy2;
    this.tvBuy3 = tvBuy3;
    this.tvIndexStockTitle = tvIndexStockTitle;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentIndexOtherAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentIndexOtherAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent; the manual addView then attaches it only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fund_fragment_index_other_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentIndexOtherAboutLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks to the throw below with id still set to the ID just tried, so a
    // layout lacking several views reports only the first in this order, beginning with dv.
    missingId: {
      id = R.id.dv;
      View dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.fund_empty_ll;
      View fundEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (fundEmptyLl == null) {
        break missingId;
      }

      id = R.id.fund_no_data_layout;
      View fundNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundNoDataLayout == null) {
        break missingId;
      }
      // The found view is wrapped by the nested layout's own bind, and that binding, not the view,
      // is what gets passed to the constructor.
      UikitSimpleEmptyLayoutBinding binding_fundNoDataLayout = UikitSimpleEmptyLayoutBinding.bind(fundNoDataLayout);

      id = R.id.fund_recommend_bg;
      View fundRecommendBg = ViewBindings.findChildViewById(rootView, id);
      if (fundRecommendBg == null) {
        break missingId;
      }

      id = R.id.index_stocks_ll;
      // findChildViewById is generic, so the declared LinearLayout type decides the cast; a view
      // of another class under this ID throws ClassCastException instead of reaching the throw
      // below.
      LinearLayout indexStocksLl = ViewBindings.findChildViewById(rootView, id);
      if (indexStocksLl == null) {
        break missingId;
      }

      id = R.id.iv_about_recommend_arrow_right;
      ImageView ivAboutRecommendArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutRecommendArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_index_stock_arrow_right;
      ImageView ivIndexStockArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexStockArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_index_recommend;
      LinearLayout llIndexRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llIndexRecommend == null) {
        break missingId;
      }

      id = R.id.ll_index_recommend_fl;
      RelativeLayout llIndexRecommendFl = ViewBindings.findChildViewById(rootView, id);
      if (llIndexRecommendFl == null) {
        break missingId;
      }

      id = R.id.profit_divider_view;
      View profitDividerView = ViewBindings.findChildViewById(rootView, id);
      if (profitDividerView == null) {
        break missingId;
      }

      id = R.id.tv_about_recommend;
      TextView tvAboutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutRecommend == null) {
        break missingId;
      }

      id = R.id.tv_buy1;
      TextView tvBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_buy2;
      TextView tvBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy2 == null) {
        break missingId;
      }

      id = R.id.tv_buy3;
      TextView tvBuy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy3 == null) {
        break missingId;
      }

      id = R.id.tv_index_stock_title;
      TextView tvIndexStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexStockTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root class fails here
      // after all lookups succeeded.
      return new FundFragmentIndexOtherAboutLayoutBinding((ConstraintLayout) rootView, dv,
          fundEmptyLl, binding_fundNoDataLayout, fundRecommendBg, indexStocksLl,
          ivAboutRecommendArrowRight, ivIndexStockArrowRight, llIndexRecommend, llIndexRecommendFl,
          profitDividerView, tvAboutRecommend, tvBuy1, tvBuy2, tvBuy3, tvIndexStockTitle,
          tvRecommendTitle);
    }
    // Converts the numeric ID to its full resource name, e.g. of the form package:id/tv_buy2 when
    // tvBuy2 was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
