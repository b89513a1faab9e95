/*
 * Binds the module_grid_list_6_layout tree, a LinearLayout root holding a single GridView. inflate
 * builds the tree and passes it to bind, which looks up the GridView by ID. With only one required
 * view, bind checks it inline rather than with a labelled block.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ModuleGridList6LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView moduleGridList6Gridview;

  private ModuleGridList6LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridView moduleGridList6Gridview) {
    this.rootView = rootView;
    this.moduleGridList6Gridview = moduleGridList6Gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the view is added to the parent here only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static ModuleGridList6LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_grid_list_6_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList6LayoutBinding bind(@NonNull View rootView) {
    // If the GridView is absent, the NullPointerException message ends with this ID's resource
    // name, in the form package:id/entry.
    int id = R.id.module_grid_list_6_gridview;
    GridView moduleGridList6Gridview = ViewBindings.findChildViewById(rootView, id);
    if (moduleGridList6Gridview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if the layout root is not a LinearLayout.
    return new ModuleGridList6LayoutBinding((LinearLayout) rootView, moduleGridList6Gridview);
  }
}
