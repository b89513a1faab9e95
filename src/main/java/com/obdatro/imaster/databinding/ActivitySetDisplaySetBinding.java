/*
 * Binds the display-setting layout to typed fields. inflate builds
 * R.layout.activity_set_display_set, and bind finds the rbGreenUp and rbRedUp radio buttons, their
 * group and the title, then wraps them with the LinearLayout root. A missing id stops bind with an
 * exception naming the first absent view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Like the other bindings here, it is built only through bind, so all four view fields are
 * non-null once an instance exists.
 */
public final class ActivitySetDisplaySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbGreenUp;

  @NonNull
  public final RadioButton rbRedUp;

  @NonNull
  public final RadioGroup rgDisplaySet;

  @NonNull
  public final BaseTitle title;

  private ActivitySetDisplaySetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbGreenUp, @NonNull RadioButton rbRedUp,
      @NonNull RadioGroup rgDisplaySet, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.rbGreenUp = rbGreenUp;
    this.rbRedUp = rbRedUp;
    this.rgDisplaySet = rgDisplaySet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDisplaySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDisplaySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params but attached only by the addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_display_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Lookups run green, red, group, then title, and the first null
   * decides the reported id.
   */
  @NonNull
  public static ActivitySetDisplaySetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_green_up;
      RadioButton rbGreenUp = ViewBindings.findChildViewById(rootView, id);
      if (rbGreenUp == null) {
        break missingId;
      }

      id = R.id.rb_red_up;
      RadioButton rbRedUp = ViewBindings.findChildViewById(rootView, id);
      if (rbRedUp == null) {
        break missingId;
      }

      id = R.id.rg_displaySet;
      RadioGroup rgDisplaySet = ViewBindings.findChildViewById(rootView, id);
      if (rgDisplaySet == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySetDisplaySetBinding((LinearLayout) rootView, rbGreenUp, rbRedUp,
          rgDisplaySet, title);
    }
    // Example: if rb_green_up is present but rb_red_up is missing, the block breaks with id set to
    // R.id.rb_red_up, and the message ends with id/rb_red_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
