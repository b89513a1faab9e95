/*
 * Binds a RelativeLayout-rooted layout holding an image, a linear container and a text view, so
 * callers get typed references instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each child by ID in a fixed order and either builds the binding or throws, naming
 * the first ID it could not find. The binding holds no state beyond the final view references set
 * once in the constructor.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutThreeWayBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot hands it out as a RelativeLayout so a caller can place it
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOpeningThreeWaySelect;

  @NonNull
  public final LinearLayout llOpeningThreeWayManager;

  @NonNull
  public final TextView txtOpeningThreeWayManager;

  private OpeningLayoutThreeWayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgOpeningThreeWaySelect,
      @NonNull LinearLayout llOpeningThreeWayManager,
      @NonNull TextView txtOpeningThreeWayManager) {
    this.rootView = rootView;
    this.imgOpeningThreeWaySelect = imgOpeningThreeWaySelect;
    this.llOpeningThreeWayManager = llOpeningThreeWayManager;
    this.txtOpeningThreeWayManager = txtOpeningThreeWayManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutThreeWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutThreeWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout parameters from
    // parent without being added yet. It is added below only when attachToParent is true, and that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.opening_layout_three_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutThreeWayBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after the first failed lookup it still holds the failing ID for
    // the error message after the block.
    int id;
    missingId: {
      id = R.id.img_opening_three_way_select;
      ImageView imgOpeningThreeWaySelect = ViewBindings.findChildViewById(rootView, id);
      if (imgOpeningThreeWaySelect == null) {
        break missingId;
      }

      id = R.id.ll_opening_three_way_manager;
      LinearLayout llOpeningThreeWayManager = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningThreeWayManager == null) {
        break missingId;
      }

      id = R.id.txt_opening_three_way_manager;
      TextView txtOpeningThreeWayManager = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningThreeWayManager == null) {
        break missingId;
      }

      return new OpeningLayoutThreeWayBinding((RelativeLayout) rootView, imgOpeningThreeWaySelect,
          llOpeningThreeWayManager, txtOpeningThreeWayManager);
    }
    // For example, if only the text view is absent, id is R.id.txt_opening_three_way_manager and
    // the message ends in its full name of the form package:id/txt_opening_three_way_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
