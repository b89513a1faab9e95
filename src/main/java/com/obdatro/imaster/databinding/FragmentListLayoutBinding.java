/*
 * Produces a typed holder for the fragment_list_layout resource. inflate builds the view tree and
 * passes its root to bind, which finds the single required PullToRefreshScrollView and stores it
 * with the root through the private constructor. The holder is never created with a missing view;
 * bind throws a NullPointerException naming the absent id instead.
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

public final class FragmentListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentListScroll;

  private FragmentListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentListScroll) {
    this.rootView = rootView;
    this.fragmentListScroll = fragmentListScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; the parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_list_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    missingId: {
      PullToRefreshScrollView fragmentListScroll = rootView.findViewById(R.id.fragment_list_scroll);
      if (fragmentListScroll == null) {
        id = R.id.fragment_list_scroll;
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout.
      return new FragmentListLayoutBinding((LinearLayout) rootView, fragmentListScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
