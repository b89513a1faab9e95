/*
 * Wraps a view inflated from R.layout.module_grid_list_2_content, whose RelativeLayout root holds
 * the one GridView this binding exposes. The inflate overloads create the view and call bind,
 * which returns a binding only when that grid is found under the root and otherwise throws
 * NullPointerException with the id's resource name.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ModuleGridList2ContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView moduleGridList2Gridview;

  private ModuleGridList2ContentBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView moduleGridList2Gridview) {
    this.rootView = rootView;
    this.moduleGridList2Gridview = moduleGridList2Gridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList2ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; parent is used for layout params during
   * inflation and the view is added to it afterward.
   */
  @NonNull
  public static ModuleGridList2ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_grid_list_2_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList2ContentBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.module_grid_list_2_gridview;
      GridView moduleGridList2Gridview = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Gridview == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ModuleGridList2ContentBinding((RelativeLayout) rootView, moduleGridList2Gridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
