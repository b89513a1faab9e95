/*
 * Pairs the root LinearLayout of view_no_login with its one TextView, found by the id no_login_tv,
 * and exposes the root through getRoot. inflate builds the tree and hands its root to bind. bind
 * either returns a new instance or throws a NullPointerException naming no_login_tv when that
 * child is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewNoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noLoginTv;

  private ViewNoLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView noLoginTv) {
    this.rootView = rootView;
    this.noLoginTv = noLoginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters, and addView attaches the root
   * afterwards. That way root is always the inflated LinearLayout, not the parent.
   */
  @NonNull
  public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include a TextView with id no_login_tv and whose root is a
   * LinearLayout, not only views this class inflated. A child with that id but another type fails
   * with a ClassCastException at the assignment.
   */
  @NonNull
  public static ViewNoLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.no_login_tv;
      TextView noLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (noLoginTv == null) {
        break missingId;
      }

      return new ViewNoLoginBinding((LinearLayout) rootView, noLoginTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
