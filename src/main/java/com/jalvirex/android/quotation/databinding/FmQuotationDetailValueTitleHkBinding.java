/*
 * Resolves the views of the fm_quotation_detail_value_title_hk layout: a ConstraintLayout, three
 * tab TextViews and an indicator view below a LinearLayout root. inflate creates the view tree and
 * passes it to bind. bind checks every required id in a fixed order and either returns the holder
 * or throws, naming the first absent id. The tabs field is not looked up but is the root itself,
 * so tabs and getRoot() return the same object.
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

public final class FmQuotationDetailValueTitleHkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout homeFragmentTopRl;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final View tabsIndicator;

  private FmQuotationDetailValueTitleHkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout homeFragmentTopRl, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull LinearLayout tabs, @NonNull View tabsIndicator) {
    this.rootView = rootView;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmQuotationDetailValueTitleHkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmQuotationDetailValueTitleHkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout parameters while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.fm_quotation_detail_value_title_hk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmQuotationDetailValueTitleHkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_fragment_top_rl;
      ConstraintLayout homeFragmentTopRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopRl == null) {
        break missingId;
      }

      id = R.id.tab_1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      // There is no id lookup here, because the root LinearLayout doubles as the tab strip. id
      // keeps R.id.tab_3 until the indicator lookup overwrites it.
      LinearLayout tabs = (LinearLayout) rootView;

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      return new FmQuotationDetailValueTitleHkBinding((LinearLayout) rootView, homeFragmentTopRl,
          tab1, tab2, tab3, tabs, tabsIndicator);
    }
    // With tab_2 missing, for example, id equals R.id.tab_2 here and the message ends with that
    // id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
