/*
 * Binds the hx_wt_item_exit_event_elder layout, whose root is a single HXUITextView: bind casts
 * the root to that type and stores it as both rootView and exitBtnTextview, so no child lookup
 * takes place and both fields are the same object.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtItemExitEventElderBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView exitBtnTextview;

  private HxWtItemExitEventElderBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView exitBtnTextview) {
    this.rootView = rootView;
    this.exitBtnTextview = exitBtnTextview;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemExitEventElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemExitEventElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_item_exit_event_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemExitEventElderBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUITextView throws ClassCastException here.
    HXUITextView exitBtnTextview = (HXUITextView) rootView;

    return new HxWtItemExitEventElderBinding((HXUITextView) rootView, exitBtnTextview);
  }
}
