/*
 * Pairs the root LinearLayout of view_plus_reduce_edittext with its two ImageViews and its
 * EditText. inflate creates the tree and delegates to bind. bind searches the root's descendants
 * for each id in turn. All three found gives a new binding. The first one missing ends in a
 * NullPointerException carrying that id's resource name.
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

public final class ViewPlusReduceEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView btnReduce;

  @NonNull
  public final EditText plusReduceEt;

  /**
   * Both ImageView parameters share a type, so only argument order separates plus from reduce.
   * bind passes plus first.
   */
  private ViewPlusReduceEdittextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlus,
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
  public static ViewPlusReduceEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent for layout parameters but not attached, so the returned
   * view is the layout root and not the parent. addView attaches it afterwards when asked, which
   * needs a non-null parent.
   */
  @NonNull
  public static ViewPlusReduceEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_plus_reduce_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlusReduceEdittextBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // The same three ids are searched as in ViewPlusReduceEdittext1Binding. Each lookup assigns
    // the found view to its declared type, so a child with the right id but another type throws a
    // ClassCastException instead of breaking out.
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

      return new ViewPlusReduceEdittextBinding((LinearLayout) rootView, btnPlus, btnReduce,
          plusReduceEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
