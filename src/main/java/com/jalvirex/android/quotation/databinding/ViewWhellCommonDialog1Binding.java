/*
 * Binds the view_whell_common_dialog1 layout. Its LinearLayout root contains a WheelView and
 * cancel and submit TextViews. inflate builds the tree and passes it to bind, which looks up four
 * child views by id and stores them with the root. flInnerLayout is not looked up: it is the root
 * itself, so it and getRoot share one object. bind returns a complete binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.ui.widget.WheelView;
import com.jalvirex.android.quotation.R;

public final class ViewWhellCommonDialog1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout flInnerLayout;

  @NonNull
  public final LinearLayout llPopWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The generic lookup casts to the declared field type. If the view under R.id.wheel_view is of
   * another class, the assignment fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final WheelView wheelView;

  private ViewWhellCommonDialog1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flInnerLayout, @NonNull LinearLayout llPopWheel,
      @NonNull TextView tvCancel, @NonNull TextView tvSubmit, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.flInnerLayout = flInnerLayout;
    this.llPopWheel = llPopWheel;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhellCommonDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhellCommonDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_whell_common_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhellCommonDialog1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // This runs before id is first assigned, which is allowed because no break can happen until
      // a lookup has set id.
      LinearLayout flInnerLayout = (LinearLayout) rootView;

      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new ViewWhellCommonDialog1Binding((LinearLayout) rootView, flInnerLayout, llPopWheel,
          tvCancel, tvSubmit, wheelView);
    }
    // id holds the lookup that failed. For example, it is R.id.tv_submit when the cancel button
    // was found but submit was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
