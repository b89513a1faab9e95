/*
 * Wraps the LinearLayout root of the hx_hangqing_hushen_rank_edit_titleright layout and exposes no
 * child views, so bind only checks for null and casts. Both inflate overloads lead into bind, and
 * getRoot returns the stored view.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankEditTitlerightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HxHangqingHushenRankEditTitlerightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankEditTitlerightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankEditTitlerightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching, when requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_rank_edit_titleright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankEditTitlerightBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and its message names
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new HxHangqingHushenRankEditTitlerightBinding((LinearLayout) rootView);
  }
}
