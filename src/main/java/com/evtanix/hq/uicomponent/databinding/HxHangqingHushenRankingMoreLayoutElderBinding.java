/*
 * Wraps the root of R.layout.hx_hangqing_hushen_ranking_more_layout_elder, which has no children
 * bound by id. Both inflate overloads end in bind, and bind rejects a null view and then casts the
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

public final class HxHangqingHushenRankingMoreLayoutElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private HxHangqingHushenRankingMoreLayoutElderBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingMoreLayoutElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingMoreLayoutElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with attachToRoot false, and then adds the view itself. The parent is
    // still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_more_layout_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingMoreLayoutElderBinding bind(@NonNull View rootView) {
    // The only validation, since no child views are looked up. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout's root is an HXUILinearLayout.
    return new HxHangqingHushenRankingMoreLayoutElderBinding((HXUILinearLayout) rootView);
  }
}
