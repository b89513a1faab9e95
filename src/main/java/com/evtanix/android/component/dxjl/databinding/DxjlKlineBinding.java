/*
 * Binds the dxjl_kline layout, whose root must be a DXJLKline, and offers that view through
 * getRoot and the public fenshi field.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.DXJLKline;
import com.evtanix.plat.android.R;

public final class DxjlKlineBinding implements ViewBinding {
  @NonNull
  private final DXJLKline rootView;

  /**
   * Holds the same DXJLKline as rootView, because bind passes the root for both.
   */
  @NonNull
  public final DXJLKline fenshi;

  private DxjlKlineBinding(@NonNull DXJLKline rootView, @NonNull DXJLKline fenshi) {
    this.rootView = rootView;
    this.fenshi = fenshi;
  }

  @Override
  @NonNull
  public DXJLKline getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlKlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dxjl_kline, parent, false);
    // A true attachToParent calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlKlineBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException with the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    DXJLKline fenshi = (DXJLKline) rootView;

    return new DxjlKlineBinding((DXJLKline) rootView, fenshi);
  }
}
