/*
 * Binds the fm_xsb_right layout: a LinearLayout root with a LinearLayout child and a BaseTitle
 * child. The inflate overloads inflate the layout and pass its root to bind, which finds both
 * children and fails on the first missing one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FmXsbRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fmContainer;

  @NonNull
  public final BaseTitle title;

  /**
   * Only bind calls this, once both children are found.
   */
  private FmXsbRightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fmContainer,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmXsbRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmXsbRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fm_xsb_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbRightBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // fm_container is checked before title, so if both are missing fm_container is named.
      id = R.id.fm_container;
      LinearLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FmXsbRightBinding((LinearLayout) rootView, fmContainer, title);
    }
    // id holds the first missing child's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
