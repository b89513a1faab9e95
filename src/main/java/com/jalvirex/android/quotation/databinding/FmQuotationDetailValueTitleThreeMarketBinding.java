/*
 * Holds references into the fm_quotation_detail_value_title_three_market layout, which carries a
 * single tab TextView plus the header ConstraintLayout and an indicator view. inflate builds the
 * view, and bind resolves the ids in order, throwing on the first absent one. The tabs field is
 * the root LinearLayout cast, not a looked-up child, so it shares identity with getRoot().
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmQuotationDetailValueTitleThreeMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout homeFragmentTopRl;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final View tabsIndicator;

  private FmQuotationDetailValueTitleThreeMarketBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout homeFragmentTopRl, @NonNull TextView tab1,
      @NonNull LinearLayout tabs, @NonNull View tabsIndicator) {
    this.rootView = rootView;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.tab1 = tab1;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmQuotationDetailValueTitleThreeMarketBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmQuotationDetailValueTitleThreeMarketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_quotation_detail_value_title_three_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmQuotationDetailValueTitleThreeMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_fragment_top_rl;
      ConstraintLayout homeFragmentTopRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopRl == null) {
        break missingId;
      }

      // Only tab_1 is resolved here; any other tab views in the layout get no field.
      id = R.id.tab_1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view exception.
      LinearLayout tabs = (LinearLayout) rootView;

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      return new FmQuotationDetailValueTitleThreeMarketBinding((LinearLayout) rootView, homeFragmentTopRl,
          tab1, tabs, tabsIndicator);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break, e.g. tabs_indicator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
