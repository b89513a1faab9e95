/*
 * Binding for systemconfig_item_tip_text, a layout that is a single HXUITextView: the root and
 * tipText are the same view. bind does no child lookup, only a null check and a cast.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigItemTipTextBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tipText;

  private SystemconfigItemTipTextBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemTipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the text view itself; addView attaches it afterwards on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.systemconfig_item_tip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemTipTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; on success both fields refer to this one
    // view.
    HXUITextView tipText = (HXUITextView) rootView;

    return new SystemconfigItemTipTextBinding((HXUITextView) rootView, tipText);
  }
}
