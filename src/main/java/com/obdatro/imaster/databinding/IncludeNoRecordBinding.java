/*
 * Gives typed access to the include_no_record layout: a LinearLayout root and one description
 * TextView. inflate inflates the layout without attaching, adds the result to the parent only when
 * asked, and passes it to bind, which finds the TextView by ID or throws a NullPointerException
 * naming that ID.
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

public final class IncludeNoRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noRecordLay;

  @NonNull
  public final TextView noRecordLayDesc;

  private IncludeNoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noRecordLay, @NonNull TextView noRecordLayDesc) {
    this.rootView = rootView;
    this.noRecordLay = noRecordLay;
    this.noRecordLayDesc = noRecordLayDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_no_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // noRecordLay is the root itself, so it and getRoot return the same object. The cast runs
      // first, so a root of another type fails with ClassCastException before the lookup.
      LinearLayout noRecordLay = (LinearLayout) rootView;

      id = R.id.no_record_lay_desc;
      TextView noRecordLayDesc = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayDesc == null) {
        break missingId;
      }

      return new IncludeNoRecordBinding((LinearLayout) rootView, noRecordLay, noRecordLayDesc);
    }
    // Reached only when no_record_lay_desc is absent, since it is the single ID this binding looks
    // up, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
