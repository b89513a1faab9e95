/*
 * Turns the act_l2_detail layout into a typed ViewBinding. Both inflate overloads inflate the
 * layout, optionally attach it to a parent, and then pass the new tree to bind. bind wraps the
 * root LinearLayout and searches for no child views. The same root object fills both getRoot and
 * fmL2DetailTabContainer, so both refer to one view.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

@Keep
public final class ActL2DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fmL2DetailTabContainer;

  private ActL2DetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fmL2DetailTabContainer) {
    this.rootView = rootView;
    this.fmL2DetailTabContainer = fmL2DetailTabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActL2DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActL2DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, since attach is always false in this call.
    // The optional attach is done by hand below, so a call with attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_l2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActL2DetailBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would quietly produce a binding
    // whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a LinearLayout. The result is the root
    // itself and not a child.
    LinearLayout fmL2DetailTabContainer = (LinearLayout) rootView;

    return new ActL2DetailBinding((LinearLayout) rootView, fmL2DetailTabContainer);
  }
}
