/*
 * Wraps the hx_hangqing_setting_titleright layout, whose only exposed view is its LinearLayout
 * root; no children are looked up by id. inflate creates the tree unattached, optionally adds it
 * to parent, and passes it to bind, which checks the root for null and casts it.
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

public final class HxHangqingSettingTitlerightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HxHangqingSettingTitlerightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingSettingTitlerightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingSettingTitlerightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_setting_titleright, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingSettingTitlerightBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks left are this explicit null test, which throws with
    // the message "rootView", and the cast below, which throws ClassCastException for a root that
    // is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxHangqingSettingTitlerightBinding((LinearLayout) rootView);
  }
}
