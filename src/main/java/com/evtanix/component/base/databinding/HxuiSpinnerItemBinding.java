/*
 * Binds the hxui_spinner_item layout, whose root is itself the single text view, so no id lookup
 * is done. inflate creates the view and passes it to bind, which wraps the same object as both
 * root and text1.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView text1;

  private HxuiSpinnerItemBinding(@NonNull HXUITextView rootView, @NonNull HXUITextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hxui_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiSpinnerItemBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because, with no findViewById call, a null root would
    // otherwise only fail later. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same view. A root that is not an HXUITextView throws
    // ClassCastException.
    HXUITextView text1 = (HXUITextView) rootView;

    return new HxuiSpinnerItemBinding((HXUITextView) rootView, text1);
  }
}
