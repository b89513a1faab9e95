/*
 * Wraps the fragment_hs_list_layout resource in a typed holder. inflate creates the views and
 * delegates to bind, which resolves the single required PullToRefreshScrollView by id and builds
 * the holder with it and the root. After construction the two references never change. A lookup
 * miss ends in a NullPointerException carrying the missing id's resource name.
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

public final class FragmentHsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentFutureslistScroll;

  private FragmentHsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentFutureslistScroll) {
    this.rootView = rootView;
    this.fragmentFutureslistScroll = fragmentFutureslistScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent; the parent
    // is passed only for its layout parameters.
    View root = inflater.inflate(R.layout.fragment_hs_list_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers pair them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHsListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    missingId: {
      PullToRefreshScrollView fragmentFutureslistScroll = rootView.findViewById(R.id.fragment_futureslist_scroll);
      if (fragmentFutureslistScroll == null) {
        id = R.id.fragment_futureslist_scroll;
        break missingId;
      }

      // bind assumes the layout's root is a LinearLayout and casts without checking.
      return new FragmentHsListLayoutBinding((LinearLayout) rootView, fragmentFutureslistScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
