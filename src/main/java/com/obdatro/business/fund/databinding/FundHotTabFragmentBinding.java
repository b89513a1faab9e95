/*
 * Binds the fund_hot_tab_fragment layout, whose LinearLayout root holds a horizontal quick-link
 * strip, a banner image, a LinearLayout container and a NestedScrollView. bind resolves these four
 * children in the order the fields are declared and stops at the first one absent. Both inflate
 * overloads inflate without attaching and then call bind, and the private constructor receives
 * only views that bind has already checked. Callers reach the children through the public fields
 * and the root through getRoot.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;

public final class FundHotTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the quotation quicklink HorizontalScrollWidget, so bind only accepts a view of that
   * class under this id.
   */
  @NonNull
  public final HorizontalScrollWidget fundHotHorizontalScrollWidget;

  @NonNull
  public final ImageView ivFundHotBannar;

  @NonNull
  public final LinearLayout llyFundHotTabStockview;

  /**
   * An androidx NestedScrollView, which supports nested scrolling with children that take part in
   * it.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  private FundHotTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollWidget fundHotHorizontalScrollWidget,
      @NonNull ImageView ivFundHotBannar, @NonNull LinearLayout llyFundHotTabStockview,
      @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.fundHotHorizontalScrollWidget = fundHotHorizontalScrollWidget;
    this.ivFundHotBannar = ivFundHotBannar;
    this.llyFundHotTabStockview = llyFundHotTabStockview;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundHotTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundHotTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition for attaching: parent must be non-null, since addView is called on it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fund_hot_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundHotTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: if both the banner and the scroll container are missing,
    // iv_fund_hot_bannar is named because it is checked first.
    missingId: {
      id = R.id.fund_hot_horizontalScrollWidget;
      // The lookup result is cast to HorizontalScrollWidget on assignment; a different view class
      // here throws ClassCastException before the null check.
      HorizontalScrollWidget fundHotHorizontalScrollWidget = ViewBindings.findChildViewById(rootView, id);
      if (fundHotHorizontalScrollWidget == null) {
        break missingId;
      }

      id = R.id.iv_fund_hot_bannar;
      ImageView ivFundHotBannar = ViewBindings.findChildViewById(rootView, id);
      if (ivFundHotBannar == null) {
        break missingId;
      }

      id = R.id.lly_fund_hot_tab_stockview;
      LinearLayout llyFundHotTabStockview = ViewBindings.findChildViewById(rootView, id);
      if (llyFundHotTabStockview == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FundHotTabFragmentBinding((LinearLayout) rootView, fundHotHorizontalScrollWidget,
          ivFundHotBannar, llyFundHotTabStockview, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
