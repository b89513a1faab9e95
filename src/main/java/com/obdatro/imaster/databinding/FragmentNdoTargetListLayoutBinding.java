/*
 * Wraps a LinearLayout-rooted layout holding one PullToRefreshScrollView, which bind finds by id
 * and exposes as a field; both inflate overloads inflate the layout and delegate to bind.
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

public final class FragmentNdoTargetListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentNdoTargetListScroll;

  private FragmentNdoTargetListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentNdoTargetListScroll) {
    this.rootView = rootView;
    this.fragmentNdoTargetListScroll = fragmentNdoTargetListScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNdoTargetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNdoTargetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only shapes layout params; attachment happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ndo_target_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNdoTargetListLayoutBinding bind(@NonNull View rootView) {
    // With a single view to check, the id is used directly rather than tracked in a labeled block.
    PullToRefreshScrollView fragmentNdoTargetListScroll = rootView.findViewById(R.id.fragment_ndo_target_list_scroll);
    if (fragmentNdoTargetListScroll == null) {
      // Resolves the id to its resource name for the message; an id with no entry makes
      // getResourceName throw Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(R.id.fragment_ndo_target_list_scroll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the bound view is not a LinearLayout.
    return new FragmentNdoTargetListLayoutBinding((LinearLayout) rootView,
      fragmentNdoTargetListScroll);
  }
}
