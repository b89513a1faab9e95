/*
 * Binds the fragment_plate_list_layout tree: a LinearLayout root holding one required
 * PullToRefreshScrollView, reached through the same inflate-then-bind path, which throws if that
 * child is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentPlateListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentPlateListScroll;

  private FragmentPlateListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentPlateListScroll) {
    this.rootView = rootView;
    this.fragmentPlateListScroll = fragmentPlateListScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlateListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so that root is the LinearLayout itself. Attaching happens
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_plate_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.fragment_plate_list_scroll;
      // This single lookup decides the outcome. A null result breaks to the throw naming
      // fragment_plate_list_scroll, while a view of another class fails the cast first.
      PullToRefreshScrollView fragmentPlateListScroll = (PullToRefreshScrollView) rootView.findViewById(id);
      if (fragmentPlateListScroll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root type throws
      // ClassCastException after the child was found.
      return new FragmentPlateListLayoutBinding((LinearLayout) rootView, fragmentPlateListScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
