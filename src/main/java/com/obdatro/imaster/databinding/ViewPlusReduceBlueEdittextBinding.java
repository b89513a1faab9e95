/*
 * Binds the root LinearLayout of view_plus_reduce_blue_edittext to two ImageViews, an EditText and
 * a field that is the root itself. inflate builds the tree and hands the root to bind. bind finds
 * btn_plus, btn_reduce and plus_reduce_et in turn. It either wraps them in a new instance or
 * throws, naming the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewPlusReduceBlueEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView btnReduce;

  /**
   * Refers to the same object as rootView and getRoot. It is not a separate child.
   */
  @NonNull
  public final LinearLayout llPlusReduceBlueEdittext;

  @NonNull
  public final EditText plusReduceEt;

  private ViewPlusReduceBlueEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPlus, @NonNull ImageView btnReduce,
      @NonNull LinearLayout llPlusReduceBlueEdittext, @NonNull EditText plusReduceEt) {
    this.rootView = rootView;
    this.btnPlus = btnPlus;
    this.btnReduce = btnReduce;
    this.llPlusReduceBlueEdittext = llPlusReduceBlueEdittext;
    this.plusReduceEt = plusReduceEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusReduceBlueEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters here. An attaching inflate would return the parent,
   * not the root that bind searches. When attachToParent is true, parent must be non-null for
   * addView.
   */
  @NonNull
  public static ViewPlusReduceBlueEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_plus_reduce_blue_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusReduceBlueEdittextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_reduce;
      ImageView btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup. id is left unchanged, so this step can
      // never cause the break. A non-LinearLayout root fails here with a ClassCastException.
      LinearLayout llPlusReduceBlueEdittext = (LinearLayout) rootView;

      // If the EditText is absent, id now holds plus_reduce_et and the exception names it. Both
      // ImageViews have already been found by this point.
      id = R.id.plus_reduce_et;
      EditText plusReduceEt = ViewBindings.findChildViewById(rootView, id);
      if (plusReduceEt == null) {
        break missingId;
      }

      return new ViewPlusReduceBlueEdittextBinding((LinearLayout) rootView, btnPlus, btnReduce,
          llPlusReduceBlueEdittext, plusReduceEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
