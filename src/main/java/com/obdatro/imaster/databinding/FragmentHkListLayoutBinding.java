/*
 * Turns the fragment_hk_list_layout resource into a typed holder. Either inflate overload produces
 * the view tree and calls bind, which finds the one required PullToRefreshScrollView and stores it
 * with the root through the private constructor. bind fails fast with a NullPointerException when
 * that child is absent, so a holder never carries a null view.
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

public final class FragmentHkListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentHkFutureslistScroll;

  private FragmentHkListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentHkFutureslistScroll) {
    this.rootView = rootView;
    this.fragmentHkFutureslistScroll = fragmentHkFutureslistScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHkListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHkListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // while still returning the root itself; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_hk_list_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent is not allowed here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHkListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    missingId: {
      PullToRefreshScrollView fragmentHkFutureslistScroll = rootView.findViewById(R.id.fragment_hk_futureslist_scroll);
      if (fragmentHkFutureslistScroll == null) {
        id = R.id.fragment_hk_futureslist_scroll;
        break missingId;
      }

      return new FragmentHkListLayoutBinding((LinearLayout) rootView, fragmentHkFutureslistScroll);
    }
    // getResourceName gives the id's package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
