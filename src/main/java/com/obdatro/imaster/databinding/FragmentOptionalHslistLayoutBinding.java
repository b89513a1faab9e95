/*
 * Wraps the inflated fragment_optional_hslist_layout tree so callers reach its one pull-to-refresh
 * scroll view through a typed field instead of looking it up themselves. Both inflate methods
 * build the tree and pass its root to bind. bind either resolves the view by ID and builds the
 * holder, or throws with the name of the absent ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentOptionalHslistLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentOptionalhslistScroll;

  private FragmentOptionalHslistLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshScrollView fragmentOptionalhslistScroll) {
    this.rootView = rootView;
    this.fragmentOptionalhslistScroll = fragmentOptionalhslistScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalHslistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalHslistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the addView call below, so it happens only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.fragment_optional_hslist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalHslistLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      PullToRefreshScrollView fragmentOptionalhslistScroll = ViewBindings.findChildViewById(rootView, R.id.fragment_optionalhslist_scroll);
      if (fragmentOptionalhslistScroll == null) {
        id = R.id.fragment_optionalhslist_scroll;
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentOptionalHslistLayoutBinding((FrameLayout) rootView,
          fragmentOptionalhslistScroll);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
