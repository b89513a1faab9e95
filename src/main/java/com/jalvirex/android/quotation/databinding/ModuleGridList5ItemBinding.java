/*
 * Binds the module_grid_list_5_item tree, a LinearLayout root holding three text views and an
 * inner LinearLayout container. inflate produces the tree and passes it to bind. bind resolves the
 * four children by ID in declaration order, and the first lookup that returns null aborts with a
 * NullPointerException naming that ID. Callers then read the public final fields, which are fixed
 * once bind succeeds.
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

public final class ModuleGridList5ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList1ItemCol1;

  @NonNull
  public final TextView moduleGridList1ItemCol2;

  @NonNull
  public final TextView moduleGridList1ItemCol32;

  @NonNull
  public final LinearLayout moduleGridListContainer;

  private ModuleGridList5ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList1ItemCol1, @NonNull TextView moduleGridList1ItemCol2,
      @NonNull TextView moduleGridList1ItemCol32,
      @NonNull LinearLayout moduleGridListContainer) {
    this.rootView = rootView;
    this.moduleGridList1ItemCol1 = moduleGridList1ItemCol1;
    this.moduleGridList1ItemCol2 = moduleGridList1ItemCol2;
    this.moduleGridList1ItemCol32 = moduleGridList1ItemCol32;
    this.moduleGridListContainer = moduleGridListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root receives no layout parameters from any parent and is
   * left detached.
   */
  @NonNull
  public static ModuleGridList5ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList5ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater, so the
    // returned root is always the inflated item itself, not the parent.
    View root = inflater.inflate(R.layout.module_grid_list_5_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList5ItemBinding bind(@NonNull View rootView) {
    // Records the ID currently being resolved so the code after the labelled block can report it.
    // If col1 and col2 resolve but col3_2 does not, id is module_grid_list_1_item_col3_2 and the
    // container is never looked up.
    int id;
    missingId: {
      id = R.id.module_grid_list_1_item_col1;
      TextView moduleGridList1ItemCol1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1ItemCol1 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_item_col2;
      TextView moduleGridList1ItemCol2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1ItemCol2 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_item_col3_2;
      TextView moduleGridList1ItemCol32 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1ItemCol32 == null) {
        break missingId;
      }

      // The container is searched for among the root's descendants, not matched against the root
      // itself.
      id = R.id.module_grid_list_container;
      LinearLayout moduleGridListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridListContainer == null) {
        break missingId;
      }

      return new ModuleGridList5ItemBinding((LinearLayout) rootView, moduleGridList1ItemCol1,
          moduleGridList1ItemCol2, moduleGridList1ItemCol32, moduleGridListContainer);
    }
    // getResourceName yields the full name in the form package:id/entry, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
