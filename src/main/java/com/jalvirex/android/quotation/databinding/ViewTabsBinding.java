/*
 * Binds the view_tabs layout, rooted in a RelativeLayout, to typed references for a
 * ConstraintLayout, five tab TextViews and an indicator View. Creation always runs through bind,
 * either directly with an existing root or through the inflate overloads. bind resolves the seven
 * views in a fixed order and stops at the first missing one. In that case it throws with the
 * missing view's resource name instead of returning a partial binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

/**
 * A view binding which maps views using view binding feature from Jetpack.
 */
public final class ViewTabsBinding implements ViewBinding {
  /**
   * The root layout
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * See: R.id.home_fragment_top_rl
   */
  @NonNull
  public final ConstraintLayout homeFragmentTopRl;

  /**
   * See: R.id.tab_day_k
   */
  @NonNull
  public final TextView tabDayK;

  /**
   * See: R.id.tab_month_k
   */
  @NonNull
  public final TextView tabMonthK;

  /**
   * See: R.id.tab_more
   */
  @NonNull
  public final TextView tabMore;

  /**
   * See: R.id.tab_time
   */
  @NonNull
  public final TextView tabTime;

  /**
   * See: R.id.tab_week_k
   */
  @NonNull
  public final TextView tabWeekK;

  /**
   * See: R.id.tabs_indicator
   */
  @NonNull
  public final View tabsIndicator;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ViewTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout homeFragmentTopRl, @NonNull TextView tabDayK,
      @NonNull TextView tabMonthK, @NonNull TextView tabMore, @NonNull TextView tabTime,
      @NonNull TextView tabWeekK, @NonNull View tabsIndicator) {
    this.rootView = rootView;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.tabDayK = tabDayK;
    this.tabMonthK = tabMonthK;
    this.tabMore = tabMore;
    this.tabTime = tabTime;
    this.tabWeekK = tabWeekK;
    this.tabsIndicator = tabsIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself, which bind needs.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the missing view. For example,
    // if tab_more is absent, the lookups for home_fragment_top_rl, tab_day_k and tab_month_k
    // succeed and id becomes R.id.tab_more. tab_time and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.home_fragment_top_rl;
      ConstraintLayout homeFragmentTopRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopRl == null) {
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

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ViewTabsBinding((RelativeLayout) rootView, homeFragmentTopRl, tabDayK, tabMonthK,
          tabMore, tabTime, tabWeekK, tabsIndicator);
    }
    // The failure is reported as a NullPointerException even though its cause is a missing view,
    // so callers that want to catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
