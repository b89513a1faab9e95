/*
 * Binds the achieve_frag_pop layout, whose root must be a LinearLayout, to typed fields for its
 * blank_view and triangle children. Both inflate overloads inflate the layout and pass the root to
 * bind, which looks up each child by id and builds the instance.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class AchieveFragPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final ImageView triangle;

  private AchieveFragPopBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchieveFragPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchieveFragPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. The view
    // is added by hand on the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.achieve_frag_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchieveFragPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup records its id and breaks out of this block. The code after the block turns
    // that id into a resource name and throws, so the first missing child in this order is the one
    // reported.
    missingId: {
      View blankView = ViewBindings.findChildViewById(rootView, R.id.blank_view);
      if (blankView == null) {
        id = R.id.blank_view;
        break missingId;
      }

      ImageView triangle = ViewBindings.findChildViewById(rootView, R.id.triangle);
      if (triangle == null) {
        id = R.id.triangle;
        break missingId;
      }

      return new AchieveFragPopBinding((LinearLayout) rootView, blankView, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
