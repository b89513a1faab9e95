/*
 * Wraps a view inflated from R.layout.module_grid_list_4_content, a RelativeLayout root holding
 * one grid that is found by the module_grid_list_2_gridview id. The inflate overloads create the
 * view and delegate to bind, which returns a binding only when that grid exists below the root and
 * otherwise throws NullPointerException with the id's resource name.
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

public final class ModuleGridList4ContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named after the id bind searches for, module_grid_list_2_gridview, even though the layout is
   * grid list 4's.
   */
  @NonNull
  public final GridView moduleGridList2Gridview;

  private ModuleGridList4ContentBinding(@NonNull RelativeLayout rootView,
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
  public static ModuleGridList4ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList4ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_grid_list_4_content, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList4ContentBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.module_grid_list_2_gridview;
      GridView moduleGridList2Gridview = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Gridview == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ModuleGridList4ContentBinding((RelativeLayout) rootView, moduleGridList2Gridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
