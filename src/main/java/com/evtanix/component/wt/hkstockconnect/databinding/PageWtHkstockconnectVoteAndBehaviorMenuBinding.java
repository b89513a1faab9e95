/*
 * Wraps page_wt_hkstockconnect_vote_and_behavior_menu, whose root is itself the menu list view, so
 * there are no child ids to look up. inflate delegates to bind, and bind only null-checks and
 * casts the root.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class PageWtHkstockconnectVoteAndBehaviorMenuBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private PageWtHkstockconnectVoteAndBehaviorMenuBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectVoteAndBehaviorMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectVoteAndBehaviorMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_vote_and_behavior_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectVoteAndBehaviorMenuBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the passed view is not an HXUIMenuListView, for
    // example a view inflated from another layout.
    return new PageWtHkstockconnectVoteAndBehaviorMenuBinding((HXUIMenuListView) rootView);
  }
}
