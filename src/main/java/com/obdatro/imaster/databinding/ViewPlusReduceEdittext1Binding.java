/*
 * Exposes the plus and reduce ImageViews and the EditText of a LinearLayout inflated from
 * view_plus_reduce_edittext1. Both inflate overloads end in bind. bind finds btn_plus, btn_reduce
 * and plus_reduce_et under the root. It either builds the binding or throws a NullPointerException
 * naming the first absent id.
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

public final class ViewPlusReduceEdittext1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView btnReduce;

  @NonNull
  public final EditText plusReduceEt;

  private ViewPlusReduceEdittext1Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlus,
      @NonNull ImageView btnReduce, @NonNull EditText plusReduceEt) {
    this.rootView = rootView;
    this.btnPlus = btnPlus;
    this.btnReduce = btnReduce;
    this.plusReduceEt = plusReduceEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlusReduceEdittext1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached keeps root equal to the layout root, which bind needs. Passing the parent
   * gives that root layout parameters. A true attachToParent requires a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static ViewPlusReduceEdittext1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_plus_reduce_edittext1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only the three ids and that the root is a LinearLayout. Any tree meeting those,
   * including one inflated from view_plus_reduce_edittext, binds successfully.
   */
  @NonNull
  public static ViewPlusReduceEdittext1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Order matters for the message. With btn_plus missing, the break happens at once and neither
    // btn_reduce nor plus_reduce_et is searched.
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

      id = R.id.plus_reduce_et;
      EditText plusReduceEt = ViewBindings.findChildViewById(rootView, id);
      if (plusReduceEt == null) {
        break missingId;
      }

      return new ViewPlusReduceEdittext1Binding((LinearLayout) rootView, btnPlus, btnReduce,
          plusReduceEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
