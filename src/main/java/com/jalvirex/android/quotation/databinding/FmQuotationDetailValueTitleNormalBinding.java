/*
 * Binds the fm_quotation_detail_value_title_normal layout, a six-tab header with a
 * ConstraintLayout, TextViews tab1 through tab6 and an indicator view. Callers obtain an instance
 * through inflate or bind. bind performs one child lookup per field and aborts at the first null,
 * so a constructed instance has every field non-null. As with the three-tab and single-tab title
 * layouts, tabs is the root LinearLayout rather than a separate child.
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

public final class FmQuotationDetailValueTitleNormalBinding implements ViewBinding {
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
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tab6;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final View tabsIndicator;

  /**
   * The constructor is private, so instances come only from bind after every reference has been
   * checked.
   */
  private FmQuotationDetailValueTitleNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout homeFragmentTopRl, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull TextView tab4, @NonNull TextView tab5,
      @NonNull TextView tab6, @NonNull LinearLayout tabs, @NonNull View tabsIndicator) {
    this.rootView = rootView;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmQuotationDetailValueTitleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no container exists yet. The result is detached, and the root
    // gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmQuotationDetailValueTitleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_quotation_detail_value_title_normal, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, so callers that attach must supply the
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmQuotationDetailValueTitleNormalBinding bind(@NonNull View rootView) {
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

      id = R.id.tab_4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab_5;
      TextView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab_6;
      TextView tab6 = ViewBindings.findChildViewById(rootView, id);
      if (tab6 == null) {
        break missingId;
      }

      // The root is reused as the tabs strip. A layout whose root is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view exception.
      LinearLayout tabs = (LinearLayout) rootView;

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      return new FmQuotationDetailValueTitleNormalBinding((LinearLayout) rootView, homeFragmentTopRl,
          tab1, tab2, tab3, tab4, tab5, tab6, tabs, tabsIndicator);
    }
    // This is reached only via break, and id then names the lookup that returned null, e.g.
    // R.id.tab_5 when tabs one to four exist but the fifth does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
