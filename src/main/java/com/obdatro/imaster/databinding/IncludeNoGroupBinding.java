/*
 * Gives typed access to the include_no_group layout, which needs just one child, a TextView with
 * ID no_contact_title, under a LinearLayout root. inflate builds the tree and may add it to a
 * parent before calling bind. bind finds the TextView and throws a NullPointerException naming the
 * ID when it is absent.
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

public final class IncludeNoGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noContactTitle;

  @NonNull
  public final LinearLayout noGroupLayout;

  private IncludeNoGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView noContactTitle,
      @NonNull LinearLayout noGroupLayout) {
    this.rootView = rootView;
    this.noContactTitle = noContactTitle;
    this.noGroupLayout = noGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_no_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup comes before the root cast, so a missing title is reported even when the root
      // is not a LinearLayout.
      id = R.id.no_contact_title;
      TextView noContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContactTitle == null) {
        break missingId;
      }

      // The root doubles as noGroupLayout; a root of another type throws ClassCastException here.
      LinearLayout noGroupLayout = (LinearLayout) rootView;

      return new IncludeNoGroupBinding((LinearLayout) rootView, noContactTitle, noGroupLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
