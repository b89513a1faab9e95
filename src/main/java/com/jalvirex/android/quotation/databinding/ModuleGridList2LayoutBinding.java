/*
 * Wraps a view inflated from R.layout.module_grid_list_2_layout, whose LinearLayout root contains
 * a text view and an HQListExpandableLayout. The inflate overloads inflate the view and call bind,
 * which resolves both children by id and throws NullPointerException naming the first one not
 * found.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;

public final class ModuleGridList2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList2Datanone;

  /**
   * Declared with the app's own HQListExpandableLayout type, so the view at this id must be that
   * class or a subclass.
   */
  @NonNull
  public final HQListExpandableLayout moduleGridList2ExpandLayout;

  private ModuleGridList2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList2Datanone,
      @NonNull HQListExpandableLayout moduleGridList2ExpandLayout) {
    this.rootView = rootView;
    this.moduleGridList2Datanone = moduleGridList2Datanone;
    this.moduleGridList2ExpandLayout = moduleGridList2ExpandLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value so bind receives it, not the parent.
    View root = inflater.inflate(R.layout.module_grid_list_2_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.module_grid_list_2_datanone;
      TextView moduleGridList2Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Datanone == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_expandLayout;
      HQListExpandableLayout moduleGridList2ExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ExpandLayout == null) {
        break missingId;
      }

      // Casting requires the view passed to bind to be a LinearLayout.
      return new ModuleGridList2LayoutBinding((LinearLayout) rootView, moduleGridList2Datanone,
          moduleGridList2ExpandLayout);
    }
    // The id's full resource name goes into the message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
