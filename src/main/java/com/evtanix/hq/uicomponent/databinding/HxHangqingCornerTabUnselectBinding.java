/*
 * Wraps the hx_hangqing_corner_tab_unselect layout, whose only exposed view is its
 * HXUIAutoAdaptContentTextView root. Inflation always goes through bind, which rejects null and
 * casts the given view before storing it.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingCornerTabUnselectBinding implements ViewBinding {
  @NonNull
  private final HXUIAutoAdaptContentTextView rootView;

  private HxHangqingCornerTabUnselectBinding(@NonNull HXUIAutoAdaptContentTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIAutoAdaptContentTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCornerTabUnselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCornerTabUnselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent.
    // LayoutParams still come from parent when one is given.
    View root = inflater.inflate(R.layout.hx_hangqing_corner_tab_unselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCornerTabUnselectBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and become the stored root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    return new HxHangqingCornerTabUnselectBinding((HXUIAutoAdaptContentTextView) rootView);
  }
}
