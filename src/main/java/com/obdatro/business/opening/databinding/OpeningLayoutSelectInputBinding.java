/*
 * Binds opening_layout_select_input, whose ConstraintLayout root holds the text views titleTv and
 * dataTv, the image rightIv, and an errorCl RelativeLayout alongside errorIv and errorTv. inflate
 * creates the layout and delegates to bind. bind collects six children by id in a fixed order and
 * takes the root itself as selectInputCl. It then returns the binding, or throws with the name of
 * the first missing id.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutSelectInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final RelativeLayout errorCl;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView rightIv;

  /**
   * This is the same object that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout selectInputCl;

  @NonNull
  public final TextView titleTv;

  private OpeningLayoutSelectInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dataTv, @NonNull RelativeLayout errorCl, @NonNull ImageView errorIv,
      @NonNull TextView errorTv, @NonNull ImageView rightIv, @NonNull ConstraintLayout selectInputCl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dataTv = dataTv;
    this.errorCl = errorCl;
    this.errorIv = errorIv;
    this.errorTv = errorTv;
    this.rightIv = rightIv;
    this.selectInputCl = selectInputCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutSelectInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutSelectInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the root gets layout params from parent without being added to it.
    // Attaching is left to the addView call below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.opening_layout_select_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutSelectInputBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves it naming the
    // first missing view.
    missingId: {
      id = R.id.data_tv;
      TextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.error_cl;
      RelativeLayout errorCl = ViewBindings.findChildViewById(rootView, id);
      if (errorCl == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // No lookup is made for selectInputCl: it is the root cast to ConstraintLayout. If the root
      // has another type, this cast throws ClassCastException before title_tv is checked.
      ConstraintLayout selectInputCl = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and selectInputCl refer to
      // one view.
      return new OpeningLayoutSelectInputBinding((ConstraintLayout) rootView, dataTv, errorCl,
          errorIv, errorTv, rightIv, selectInputCl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
