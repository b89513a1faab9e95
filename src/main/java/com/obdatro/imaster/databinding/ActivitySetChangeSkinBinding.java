/*
 * Binds the skin-selection layout to typed fields. inflate builds
 * R.layout.activity_set_change_skin, and bind finds two radio buttons, their radio group and the
 * title, then builds an instance around the LinearLayout root. The first missing id aborts bind
 * with an exception naming that id.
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
 * Its four view fields are non-null because bind constructs an instance only after every lookup
 * succeeds.
 */
public final class ActivitySetChangeSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSkinTitleBlue;

  @NonNull
  public final RadioButton rbSkinTitleRed;

  /**
   * Holds the two radio buttons above. Only this binding's fields tie them together.
   */
  @NonNull
  public final RadioGroup rgChangeSkin;

  @NonNull
  public final BaseTitle title;

  private ActivitySetChangeSkinBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSkinTitleBlue, @NonNull RadioButton rbSkinTitleRed,
      @NonNull RadioGroup rgChangeSkin, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.rbSkinTitleBlue = rbSkinTitleBlue;
    this.rbSkinTitleRed = rbSkinTitleRed;
    this.rgChangeSkin = rgChangeSkin;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetChangeSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetChangeSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a real parent lets layout params come from parent. If attachToParent is
    // true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.activity_set_change_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws a ClassCastException. Ids
   * are checked in the order blue, red, group, title.
   */
  @NonNull
  public static ActivitySetChangeSkinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_skin_title_blue;
      RadioButton rbSkinTitleBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbSkinTitleBlue == null) {
        break missingId;
      }

      id = R.id.rb_skin_title_red;
      RadioButton rbSkinTitleRed = ViewBindings.findChildViewById(rootView, id);
      if (rbSkinTitleRed == null) {
        break missingId;
      }

      id = R.id.rg_changeSkin;
      RadioGroup rgChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (rgChangeSkin == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySetChangeSkinBinding((LinearLayout) rootView, rbSkinTitleBlue,
          rbSkinTitleRed, rgChangeSkin, title);
    }
    // Example: if both radio buttons are found but rg_changeSkin is missing, id holds
    // R.id.rg_changeSkin and the message ends with id/rg_changeSkin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
