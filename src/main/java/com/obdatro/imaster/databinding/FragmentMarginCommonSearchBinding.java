/*
 * Inflates the fragment_margin_common_search layout and resolves nine of its descendant views by
 * id into public final fields, so callers can reach each widget without further lookups. Both
 * inflate overloads end in bind, which does every lookup and then either returns a fully filled
 * instance or throws, so no partly bound object is ever returned. The layout's root must be a
 * LinearLayout, and getRoot hands it back with that type.
 */
package com.obdatro.imaster.databinding;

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

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;

/**
 * Immutable holder: every field is set once by the private constructor, which only bind calls.
 * Holding an instance keeps each referenced view reachable.
 */
public final class FragmentMarginCommonSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract returns the
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commonSearchRl;

  @NonNull
  public final TextView commonSearchTv;

  @NonNull
  public final LinearLayout commonTitleLl;

  @NonNull
  public final PullToRefreshListView marginCommonListview;

  @NonNull
  public final RelativeLayout searchTitleRl;

  @NonNull
  public final TextView titleTip1Tv;

  @NonNull
  public final TextView titleTip2Tv;

  @NonNull
  public final TextView titleTip3Tv;

  @NonNull
  public final TextView titleTip4Tv;

  private FragmentMarginCommonSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonSearchRl, @NonNull TextView commonSearchTv,
      @NonNull LinearLayout commonTitleLl, @NonNull PullToRefreshListView marginCommonListview,
      @NonNull RelativeLayout searchTitleRl, @NonNull TextView titleTip1Tv,
      @NonNull TextView titleTip2Tv, @NonNull TextView titleTip3Tv, @NonNull TextView titleTip4Tv) {
    this.rootView = rootView;
    this.commonSearchRl = commonSearchRl;
    this.commonSearchTv = commonSearchTv;
    this.commonTitleLl = commonTitleLl;
    this.marginCommonListview = marginCommonListview;
    this.searchTitleRl = searchTitleRl;
    this.titleTip1Tv = titleTip1Tv;
    this.titleTip2Tv = titleTip2Tv;
    this.titleTip3Tv = titleTip3Tv;
    this.titleTip4Tv = titleTip4Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container, and the
    // returned tree is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds the root's layout params from it. False
    // stops the inflater from attaching, which leaves that to the explicit addView below. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_margin_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarginCommonSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before it searches, so when a lookup returns null and breaks out of
    // this block, id still names the view that was missing. Lookups run in a fixed order, so if
    // several views are absent, only the first one is reported.
    missingId: {
      id = R.id.common_search_rl;
      // findChildViewById searches below rootView. The assignment to RelativeLayout throws
      // ClassCastException if a view with this id exists but is of another type.
      RelativeLayout commonSearchRl = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchRl == null) {
        break missingId;
      }

      id = R.id.common_search_tv;
      TextView commonSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchTv == null) {
        break missingId;
      }

      id = R.id.common_title_ll;
      LinearLayout commonTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLl == null) {
        break missingId;
      }

      id = R.id.margin_common_listview;
      PullToRefreshListView marginCommonListview = ViewBindings.findChildViewById(rootView, id);
      if (marginCommonListview == null) {
        break missingId;
      }

      id = R.id.search_title_rl;
      RelativeLayout searchTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleRl == null) {
        break missingId;
      }

      id = R.id.title_tip1_tv;
      TextView titleTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip1Tv == null) {
        break missingId;
      }

      id = R.id.title_tip2_tv;
      TextView titleTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip2Tv == null) {
        break missingId;
      }

      id = R.id.title_tip3_tv;
      TextView titleTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip3Tv == null) {
        break missingId;
      }

      id = R.id.title_tip4_tv;
      TextView titleTip4Tv = ViewBindings.findChildViewById(rootView, id);
      if (titleTip4Tv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Binding any other view throws
      // ClassCastException here, only after all nine lookups have succeeded.
      return new FragmentMarginCommonSearchBinding((LinearLayout) rootView, commonSearchRl,
          commonSearchTv, commonTitleLl, marginCommonListview, searchTitleRl, titleTip1Tv,
          titleTip2Tv, titleTip3Tv, titleTip4Tv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name. For example, if title_tip3_tv is missing, the seven lookups before it succeed and the
    // message ends in id/title_tip3_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
