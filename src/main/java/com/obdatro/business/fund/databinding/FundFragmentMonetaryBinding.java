/*
 * Binds the fund_fragment_monetary layout, a RelativeLayout root, to public final fields for its
 * header LinearLayout, a RecyclerViewWrapper and a TextView. The inflate overloads hand the built
 * tree to bind, which finds each child by resource ID and constructs the binding only when all
 * three exist, else throws a NullPointerException naming the first missing one.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.business.fund.R;

public final class FundFragmentMonetaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerViewWrapper recyclerviewWrap;

  @NonNull
  public final TextView tvRevenueRange;

  private FundFragmentMonetaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerViewWrapper recyclerviewWrap,
      @NonNull TextView tvRevenueRange) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerviewWrap = recyclerviewWrap;
    this.tvRevenueRange = tvRevenueRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentMonetaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentMonetaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_monetary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentMonetaryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it naming the view
    // that was absent, checked in the order header_layout, recyclerview_wrap, tv_revenue_range.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_wrap;
      // The declared RecyclerViewWrapper type decides the generic cast, so a different view class
      // under this ID throws ClassCastException.
      RecyclerViewWrapper recyclerviewWrap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWrap == null) {
        break missingId;
      }

      id = R.id.tv_revenue_range;
      TextView tvRevenueRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenueRange == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FundFragmentMonetaryBinding((RelativeLayout) rootView, headerLayout,
          recyclerviewWrap, tvRevenueRange);
    }
    // The message carries the full resource name, of the form package:id/entry, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
