/*
 * Binds opening_layout_simple_select_item, whose ConstraintLayout root holds one ImageView and one
 * TextView. inflate creates the layout, adds it to a parent when asked, and passes the root to
 * bind. bind finds both children by id, or throws naming the first id it could not find.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutSimpleSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView simpleIv;

  @NonNull
  public final TextView simpleTv;

  private OpeningLayoutSimpleSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView simpleIv, @NonNull TextView simpleTv) {
    this.rootView = rootView;
    this.simpleIv = simpleIv;
    this.simpleTv = simpleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutSimpleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutSimpleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is set to false so that parent only contributes layout params. The addView call below
    // attaches the root when requested, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.opening_layout_simple_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutSimpleSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports simple_iv when it is missing, even if
    // simple_tv is missing too.
    missingId: {
      id = R.id.simple_iv;
      ImageView simpleIv = ViewBindings.findChildViewById(rootView, id);
      if (simpleIv == null) {
        break missingId;
      }

      id = R.id.simple_tv;
      TextView simpleTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new OpeningLayoutSimpleSelectItemBinding((ConstraintLayout) rootView, simpleIv,
          simpleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
