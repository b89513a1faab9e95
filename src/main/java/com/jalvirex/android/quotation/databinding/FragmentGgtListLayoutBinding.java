/*
 * Wraps the fragment_ggt_list_layout view tree in a typed holder: inflate builds the tree and
 * passes its root to bind, which finds the one required scroll view and stores it together with
 * the root.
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
    // False is passed even when a parent is given, so the parent only supplies layout parameters;
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ggt_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgtListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, break leaves id holding the ID that was not found, and the code after
    // the block turns it into a resource name for the error.
    missingId: {
      id = R.id.fragment_ggt_list_scroll;
      PullToRefreshScrollView fragmentGgtListScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGgtListScroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentGgtListLayoutBinding((LinearLayout) rootView, fragmentGgtListScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
