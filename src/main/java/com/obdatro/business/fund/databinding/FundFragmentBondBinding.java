/*
 * Exposes the views of the fund_fragment_bond layout, whose root is a RelativeLayout holding a
 * horizontal date selector, a header row, two text views and a RecyclerViewWrapper list. inflate
 * produces the tree, and bind resolves the five children by id in a fixed order, stopping at the
 * first one that is absent. Either a fully filled binding comes back or a NullPointerException
 * names the missing id. Each bind call does a fresh lookup and builds a new object.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.business.fund.R;

public final class FundFragmentBondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field types must match the view classes in the layout, because each lookup in bind assigns
   * straight into a local of that type.
   */
  @NonNull
  public final HorizontalScrollView dateSelector;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerViewWrapper recyclerviewWrap;

  @NonNull
  public final TextView tvFundSize;

  @NonNull
  public final TextView tvRevenueRange;

  private FundFragmentBondBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView dateSelector, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerViewWrapper recyclerviewWrap, @NonNull TextView tvFundSize,
      @NonNull TextView tvRevenueRange) {
    this.rootView = rootView;
    this.dateSelector = dateSelector;
    this.headerLayout = headerLayout;
    this.recyclerviewWrap = recyclerviewWrap;
    this.tvFundSize = tvFundSize;
    this.tvRevenueRange = tvRevenueRange;
  }

  /**
   * Returns the RelativeLayout root, the only handle on the whole tree since rootView is private.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentBondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_bond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentBondBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Only the first missing view is reported. If tv_fund_size is absent, the three earlier
    // lookups succeed, id holds R.id.tv_fund_size at the break, and the later tv_revenue_range
    // check never runs.
    missingId: {
      id = R.id.date_selector;
      HorizontalScrollView dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_wrap;
      RecyclerViewWrapper recyclerviewWrap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWrap == null) {
        break missingId;
      }

      id = R.id.tv_fund_size;
      TextView tvFundSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFundSize == null) {
        break missingId;
      }

      id = R.id.tv_revenue_range;
      TextView tvRevenueRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenueRange == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; a layout with another
      // root class fails here with ClassCastException.
      return new FundFragmentBondBinding((RelativeLayout) rootView, dateSelector, headerLayout,
          recyclerviewWrap, tvFundSize, tvRevenueRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
