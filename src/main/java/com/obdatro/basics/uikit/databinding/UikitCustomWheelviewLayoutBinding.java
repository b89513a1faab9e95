/*
 * Binds a LinearLayout holding three WheelView children, each exposed as its own field. inflate
 * builds the layout and calls bind, which requires wheel_view_1, wheel_view_2 and wheel_view_3 in
 * that order. It throws naming the first one missing, so a binding never exists with fewer than
 * three wheels.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.ui.widget.WheelView;

public final class UikitCustomWheelviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  private UikitCustomWheelviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelView1, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3) {
    this.rootView = rootView;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
    this.wheelView3 = wheelView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitCustomWheelviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitCustomWheelviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the LinearLayout root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.uikit_custom_wheelview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitCustomWheelviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id variable records the current lookup before each search: if wheel_view_1 and
    // wheel_view_2 are found but wheel_view_3 is not, the break leaves id equal to
    // R.id.wheel_view_3 and the message names it.
    missingId: {
      id = R.id.wheel_view_1;
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      id = R.id.wheel_view_2;
      WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView2 == null) {
        break missingId;
      }

      id = R.id.wheel_view_3;
      WheelView wheelView3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView3 == null) {
        break missingId;
      }

      return new UikitCustomWheelviewLayoutBinding((LinearLayout) rootView, wheelView1, wheelView2,
          wheelView3);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
