/*
 * Wraps the root of R.layout.hx_hangqing_hushen_ranking_more_layout, which has no child views
 * bound by id. Both inflate overloads end in bind, and bind only checks for null and casts the
 * root to HXUILinearLayout.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private HxHangqingHushenRankingMoreLayoutBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingMoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingMoreLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards with addView. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingMoreLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard. It throws NullPointerException
    // with the message rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is an HXUILinearLayout. No child is checked, so
    // any root of that class is accepted.
    return new HxHangqingHushenRankingMoreLayoutBinding((HXUILinearLayout) rootView);
  }
}
