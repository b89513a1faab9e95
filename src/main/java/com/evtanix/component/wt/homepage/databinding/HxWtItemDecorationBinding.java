/*
 * Binds the hx_wt_item_decoration layout, whose root is itself the only bound view: bind casts the
 * root to HXUIView and stores it as both rootView and decoration, so the two fields always refer
 * to the same object.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtItemDecorationBinding implements ViewBinding {
  @NonNull
  private final HXUIView rootView;

  @NonNull
  public final HXUIView decoration;

  private HxWtItemDecorationBinding(@NonNull HXUIView rootView, @NonNull HXUIView decoration) {
    this.rootView = rootView;
    this.decoration = decoration;
  }

  @Override
  @NonNull
  public HXUIView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_item_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemDecorationBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null argument into
    // a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    HXUIView decoration = (HXUIView) rootView;

    return new HxWtItemDecorationBinding((HXUIView) rootView, decoration);
  }
}
