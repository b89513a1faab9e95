/*
 * Wraps the tjd_activity layout, a LinearLayout root holding a Button and an EditText, kept as
 * btnJump and etTjd. Both inflate overloads end in bind, which finds the two views by id and
 * returns the binding, or throws a NullPointerException naming whichever was missing first.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class TjdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final EditText etTjd;

  private TjdActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnJump,
      @NonNull EditText etTjd) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.etTjd = etTjd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only lends layout params, and addView below attaches,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tjd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjdActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // btn_jump is checked before et_tjd, so with both absent id stops at R.id.btn_jump and the
    // message names only that one.
    missingId: {
      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.et_tjd;
      EditText etTjd = ViewBindings.findChildViewById(rootView, id);
      if (etTjd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both views
      // were found.
      return new TjdActivityBinding((LinearLayout) rootView, btnJump, etTjd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
