/*
 * Binds the view_auto_blue_edittext layout, a LinearLayout root holding two ImageView children and
 * an EditText, to typed fields. The inflate overloads create the tree and pass it to bind. bind
 * resolves the children in a fixed order and throws NullPointerException naming the first id it
 * cannot find. The constructor runs only once all are present.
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

public final class ViewAutoBlueEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView btnReduce;

  /**
   * Refers to the root LinearLayout itself, the same object rootView holds.
   */
  @NonNull
  public final LinearLayout llPlusReduceBlueEdittext;

  @NonNull
  public final EditText plusReduceEt;

  private ViewAutoBlueEdittextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlus,
      @NonNull ImageView btnReduce, @NonNull LinearLayout llPlusReduceBlueEdittext,
      @NonNull EditText plusReduceEt) {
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
  public static ViewAutoBlueEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoBlueEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the root returned is this layout's
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.view_auto_blue_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoBlueEdittextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it names the missing view. For
    // example, with btn_plus present and btn_reduce absent, the error reports btn_reduce and
    // plus_reduce_et is never searched.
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

      // Cast, not searched for; a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout llPlusReduceBlueEdittext = (LinearLayout) rootView;

      id = R.id.plus_reduce_et;
      EditText plusReduceEt = ViewBindings.findChildViewById(rootView, id);
      if (plusReduceEt == null) {
        break missingId;
      }

      return new ViewAutoBlueEdittextBinding((LinearLayout) rootView, btnPlus, btnReduce,
          llPlusReduceBlueEdittext, plusReduceEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
