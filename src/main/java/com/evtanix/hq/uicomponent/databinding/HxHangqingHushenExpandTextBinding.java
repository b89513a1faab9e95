/*
 * Binds a layout whose root is itself a single HXUITextView, so the root and the only field refer
 * to the same view. No id lookup is done, and bind just checks for null and casts the given view.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenExpandTextBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvHushenExpand;

  private HxHangqingHushenExpandTextBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvHushenExpand) {
    this.rootView = rootView;
    this.tvHushenExpand = tvHushenExpand;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenExpandTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenExpandTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it is added to directly below.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_expand_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenExpandTextBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a binding whose fields are null could be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUITextView throws ClassCastException here, and both fields end up
    // holding this same object.
    HXUITextView tvHushenExpand = (HXUITextView) rootView;
    return new HxHangqingHushenExpandTextBinding((HXUITextView) rootView, tvHushenExpand);
  }
}
