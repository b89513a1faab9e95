/*
 * Wraps one row inflated from R.layout.module_grid_list_2_item and exposes its five cells, two of
 * them as AutofitTextView from the me.grantland.widget library and the rest as plain TextView.
 * Both inflate overloads funnel into bind, which finds each cell below the root in a fixed order
 * and builds the binding only if all five exist. A missing cell stops the search and is reported
 * by resource name in a NullPointerException.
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

import me.grantland.widget.AutofitTextView;

public final class ModuleGridList2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList2ItemCol1;

  @NonNull
  public final TextView moduleGridList2ItemCol2;

  /**
   * Typed as AutofitTextView, so the view with this id in the layout must be of that class or a
   * subclass.
   */
  @NonNull
  public final AutofitTextView moduleGridList2ItemCol3;

  @NonNull
  public final TextView moduleGridList2ItemCol41;

  @NonNull
  public final AutofitTextView moduleGridList2ItemCol42;

  private ModuleGridList2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList2ItemCol1, @NonNull TextView moduleGridList2ItemCol2,
      @NonNull AutofitTextView moduleGridList2ItemCol3,
      @NonNull TextView moduleGridList2ItemCol41,
      @NonNull AutofitTextView moduleGridList2ItemCol42) {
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
  public static ModuleGridList2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; returning the row rather than the parent depends on
    // the false argument.
    View root = inflater.inflate(R.layout.module_grid_list_2_item, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList2ItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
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
      // The lookup's result type is taken from this variable, so a plain TextView at this id would
      // raise ClassCastException here instead of the missing-view exception.
      AutofitTextView moduleGridList2ItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol3 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_item_col4_1;
      TextView moduleGridList2ItemCol41 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol41 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_item_col4_2;
      AutofitTextView moduleGridList2ItemCol42 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ItemCol42 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the row's top element must be one.
      return new ModuleGridList2ItemBinding((LinearLayout) rootView, moduleGridList2ItemCol1,
          moduleGridList2ItemCol2, moduleGridList2ItemCol3, moduleGridList2ItemCol41,
          moduleGridList2ItemCol42);
    }
    // getResourceName turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
