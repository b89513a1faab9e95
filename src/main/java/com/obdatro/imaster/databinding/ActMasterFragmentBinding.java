/*
 * Binds the act_master_fragment layout to a typed holder: a LinearLayout root, a FrameLayout and a
 * BaseTitle. Both inflate methods end in bind, which finds each view by id and hands them to the
 * private constructor. A binding therefore exists only when every required view was found, and its
 * fields are final and set once.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActMasterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainMaster;

  @NonNull
  public final BaseTitle title;

  private ActMasterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMainMaster, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.flMainMaster = flMainMaster;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMasterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMasterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply layout parameters. The
    // root is added afterwards only when asked, and asking with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_master_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMasterFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup returns null, the break leaves id holding that view's id, so the error names the
    // first missing view in lookup order; with the frame present but title absent, it reports
    // R.id.title.
    missingId: {
      id = R.id.fl_main_master;
      FrameLayout flMainMaster = ViewBindings.findChildViewById(rootView, id);
      if (flMainMaster == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActMasterFragmentBinding((LinearLayout) rootView, flMainMaster, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
