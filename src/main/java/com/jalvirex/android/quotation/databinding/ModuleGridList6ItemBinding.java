/*
 * Binds the module_grid_list_6_item tree: a LinearLayout root with five text views, where the
 * fourth column is split into two views. inflate creates the tree and forwards it to bind. bind
 * resolves each view in column order and constructs the binding only when all five are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent ID.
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

public final class ModuleGridList6ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList2ItemCol1;

  @NonNull
  public final TextView moduleGridList2ItemCol2;

  @NonNull
  public final TextView moduleGridList2ItemCol3;

  @NonNull
  public final TextView moduleGridList2ItemCol41;

  @NonNull
  public final TextView moduleGridList2ItemCol42;

  /**
   * Private, so instances only come from bind, which guarantees every argument is non-null.
   */
  private ModuleGridList6ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList2ItemCol1, @NonNull TextView moduleGridList2ItemCol2,
      @NonNull TextView moduleGridList2ItemCol3, @NonNull TextView moduleGridList2ItemCol41,
      @NonNull TextView moduleGridList2ItemCol42) {
    this.rootView = rootView;
    this.moduleGridList2ItemCol1 = moduleGridList2ItemCol1;
    this.moduleGridList2ItemCol2 = moduleGridList2ItemCol2;
    this.moduleGridList2ItemCol3 = moduleGridList2ItemCol3;
    this.moduleGridList2ItemCol41 = moduleGridList2ItemCol41;
    this.moduleGridList2ItemCol42 = moduleGridList2ItemCol42;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList6ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters; attaching happens separately.
   * A true flag with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ModuleGridList6ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_grid_list_6_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList6ItemBinding bind(@NonNull View rootView) {
    // Lookups stop at the first failure. For example, if col1 through col3 are found but col4_1 is
    // missing, id holds module_grid_list_2_item_col4_1 when the block is left, and col4_2 is never
    // checked.
    int id;
    missingId: {
      id = R.id.module_grid_list_2_item_col1;
      TextView moduleGridList2ItemCol1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol1 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_item_col2;
      TextView moduleGridList2ItemCol2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol2 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_item_col3;
      TextView moduleGridList2ItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol3 == null) {
        break missingId;
      }

      // The two col4 views are checked as separate required IDs; either one missing causes the
      // whole bind to fail.
      id = R.id.module_grid_list_2_item_col4_1;
      TextView moduleGridList2ItemCol41 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol41 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_item_col4_2;
      TextView moduleGridList2ItemCol42 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol42 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have already succeeded.
      return new ModuleGridList6ItemBinding((LinearLayout) rootView, moduleGridList2ItemCol1,
          moduleGridList2ItemCol2, moduleGridList2ItemCol3, moduleGridList2ItemCol41,
          moduleGridList2ItemCol42);
    }
    // Reached only by a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
