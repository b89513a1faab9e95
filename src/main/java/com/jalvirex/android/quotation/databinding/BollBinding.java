/*
 * Holds the three TextViews down, middle and up of R.layout.boll under a LinearLayout root.
 * inflate builds the tree, and bind finds the views in the order down, middle, up. bind creates
 * the binding only if all three exist and otherwise throws a NullPointerException naming the first
 * absent id.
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

import com.jalvirex.android.quotation.R;

public final class BollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView middle;

  @NonNull
  public final TextView up;

  /**
   * Private; instances come only from bind, after all three views were found.
   */
  private BollBinding(@NonNull LinearLayout rootView, @NonNull TextView down,
       @NonNull TextView middle, @NonNull TextView up) {
    this.rootView = rootView;
    this.down = down;
    this.middle = middle;
    this.up = up;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters without the inflater attaching; a true attachToParent
   * requires a non-null parent, and the view is added before bind runs.
   */
  @NonNull
  public static BollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.boll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BollBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw; for example, if middle is absent, up is never looked up
    // and the message names R.id.middle.
    missingId: {
      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.middle;
      TextView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.up;
      TextView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new BollBinding((LinearLayout) rootView, down, middle, up);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
