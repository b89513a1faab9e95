/*
 * Binds the fragment_bonds_list_layout layout, a LinearLayout root wrapping one
 * PullToRefreshScrollView. inflate builds the tree and calls bind, which fetches that single child
 * by id and returns a binding, or throws naming fragment_bondslist_scroll when it is absent.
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

public final class FragmentBondsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentBondslistScroll;

  private FragmentBondsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentBondslistScroll) {
    this.rootView = rootView;
    this.fragmentBondslistScroll = fragmentBondslistScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBondsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBondsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned; attaching, if asked for, goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bonds_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBondsListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A view with this id that is not a PullToRefreshScrollView fails the implicit cast with
      // ClassCastException.
      id = R.id.fragment_bondslist_scroll;
      PullToRefreshScrollView fragmentBondslistScroll = rootView.findViewById(id);
      if (fragmentBondslistScroll == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws here after the child was
      // found.
      return new FragmentBondsListLayoutBinding((LinearLayout) rootView, fragmentBondslistScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
