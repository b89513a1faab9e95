/*
 * Gives typed access to the include_margin_no_record layout: its LinearLayout root, a description
 * TextView and a spacer view. inflate builds the tree from the layout resource, optionally adds it
 * to a parent, and passes it to bind, which resolves the two children by ID and throws if either
 * is absent.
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

public final class IncludeMarginNoRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noRecordLay;

  @NonNull
  public final TextView noRecordLayDesc;

  /**
   * Typed as plain View, so the spacer can be any view class in the layout.
   */
  @NonNull
  public final View space1View;

  private IncludeMarginNoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noRecordLay, @NonNull TextView noRecordLayDesc,
      @NonNull View space1View) {
    this.rootView = rootView;
    this.noRecordLay = noRecordLay;
    this.noRecordLayDesc = noRecordLayDesc;
    this.space1View = space1View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMarginNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMarginNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_margin_no_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMarginNoRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // noRecordLay is the root itself rather than a looked-up child, so it and getRoot return the
      // same object. This cast runs before any lookup, so a non-LinearLayout root fails with
      // ClassCastException first.
      LinearLayout noRecordLay = (LinearLayout) rootView;

      id = R.id.no_record_lay_desc;
      TextView noRecordLayDesc = ViewBindings.findChildViewById(rootView, id);
      if (noRecordLayDesc == null) {
        break missingId;
      }

      // Lookups run in order, so if both children are missing the message names only
      // no_record_lay_desc.
      id = R.id.space1_view;
      View space1View = ViewBindings.findChildViewById(rootView, id);
      if (space1View == null) {
        break missingId;
      }

      return new IncludeMarginNoRecordBinding((LinearLayout) rootView, noRecordLay,
          noRecordLayDesc, space1View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
