/*
 * Binds the fragment_ggt_list_layout resource to a typed holder. inflate builds the view tree and
 * hands its root to bind, which looks up the single required PullToRefreshScrollView and passes it
 * with the root to the private constructor. A caller gets either a complete, immutable holder or a
 * NullPointerException naming the absent id.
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

public final class FragmentGgtListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentGgtListScroll;

  private FragmentGgtListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView fragmentGgtListScroll) {
    this.rootView = rootView;
    this.fragmentGgtListScroll = fragmentGgtListScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGgtListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGgtListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent still supplies layout parameters, but
    // the call returns the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_ggt_list_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a non-null parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgtListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    missingId: {
      PullToRefreshScrollView fragmentGgtListScroll = rootView.findViewById(R.id.fragment_ggt_list_scroll);
      if (fragmentGgtListScroll == null) {
        id = R.id.fragment_ggt_list_scroll;
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentGgtListLayoutBinding((LinearLayout) rootView, fragmentGgtListScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
