/*
 * Wraps one row inflated from R.layout.module_grid_list_3_item but looks up the same ids used for
 * the grid list 1 item: four text cells and a container. Both inflate overloads delegate to bind,
 * which searches below the root for each id in order and builds the binding only if all are
 * present; the first id not found is named in a NullPointerException. Unlike the grid list 1 item
 * binding, the root is held only in rootView.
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

public final class ModuleGridList3ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names follow the grid list 1 ids that bind looks up, not this layout's number.
   */
  @NonNull
  public final TextView moduleGridList1ItemCol1;

  @NonNull
  public final TextView moduleGridList1ItemCol2;

  @NonNull
  public final TextView moduleGridList1ItemCol31;

  @NonNull
  public final TextView moduleGridList1ItemCol32;

  @NonNull
  public final LinearLayout moduleGridListContainer;

  private ModuleGridList3ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList1ItemCol1, @NonNull TextView moduleGridList1ItemCol2,
      @NonNull TextView moduleGridList1ItemCol31, @NonNull TextView moduleGridList1ItemCol32,
      @NonNull LinearLayout moduleGridListContainer) {
    this.rootView = rootView;
    this.moduleGridList1ItemCol1 = moduleGridList1ItemCol1;
    this.moduleGridList1ItemCol2 = moduleGridList1ItemCol2;
    this.moduleGridList1ItemCol31 = moduleGridList1ItemCol31;
    this.moduleGridList1ItemCol32 = moduleGridList1ItemCol32;
    this.moduleGridListContainer = moduleGridListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned view; attaching, if asked, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.module_grid_list_3_item, parent, false);
    // A null parent together with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList3ItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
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

      id = R.id.module_grid_list_1_item_col3_1;
      TextView moduleGridList1ItemCol31 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1ItemCol31 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_item_col3_2;
      TextView moduleGridList1ItemCol32 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1ItemCol32 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_container;
      LinearLayout moduleGridListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridListContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one.
      return new ModuleGridList3ItemBinding((LinearLayout) rootView, moduleGridList1ItemCol1,
          moduleGridList1ItemCol2, moduleGridList1ItemCol31, moduleGridList1ItemCol32,
          moduleGridListContainer);
    }
    // For example, if only the container is missing, id holds R.id.module_grid_list_container here
    // and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
