/*
 * Wraps the HXUILinearLayout root of the hx_hangqing_hushen_ranking_edit_my_head layout without
 * binding any children. The inflate overloads inflate that layout and pass the root to bind, which
 * only checks for null and casts.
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

public final class HxHangqingHushenRankingEditMyHeadBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private HxHangqingHushenRankingEditMyHeadBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingEditMyHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingEditMyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done separately when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_edit_my_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingEditMyHeadBinding bind(@NonNull View rootView) {
    // The only validation, because there are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an HXUILinearLayout.
    return new HxHangqingHushenRankingEditMyHeadBinding((HXUILinearLayout) rootView);
  }
}
