/*
 * Binds the fragment_futures_list_layout layout, a LinearLayout root around one
 * PullToRefreshScrollView. inflate builds the tree and calls bind, which looks up that child by id
 * and returns a binding, or throws naming fragment_futureslist_scroll if it is not in the tree.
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

public final class FragmentFuturesListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root; only bind sets it, once, through the private constructor.
   */
  @NonNull
  public final PullToRefreshScrollView fragmentFutureslistScroll;

  private FragmentFuturesListLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFuturesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root comes back; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_futures_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuturesListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_futureslist_scroll;
      PullToRefreshScrollView fragmentFutureslistScroll = rootView.findViewById(id);
      if (fragmentFutureslistScroll == null) {
        break missingId;
      }

      // Casting the root comes after the lookup, so a wrong root type throws ClassCastException
      // here.
      return new FragmentFuturesListLayoutBinding((LinearLayout) rootView,
          fragmentFutureslistScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
