/*
 * Binds the fragment_list_layout layout, whose LinearLayout root must hold one required
 * PullToRefreshScrollView with the id fragment_list_scroll. inflate builds the tree and passes it
 * to bind. bind either returns the binding or throws a NullPointerException naming the absent id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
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
    // Here parent only supplies layout params. Attaching happens through addView when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves the block with its id set.
    int id;
    // With a single lookup, id can only hold fragment_list_scroll when the block is left early.
    missingId: {
      id = R.id.fragment_list_scroll;
      PullToRefreshScrollView fragmentListScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListScroll == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with a ClassCastException if the root is another type.
      return new FragmentListLayoutBinding((LinearLayout) rootView, fragmentListScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
