/*
 * Wraps one row inflated from R.layout.module_grid_list_1_item and holds direct references to its
 * four text cells, its inner container and its root, so callers avoid repeated view searches. Both
 * inflate overloads create the row and pass it to bind, which resolves every view once; bind can
 * also wrap a row inflated elsewhere. A binding is only constructed after every lookup succeeds,
 * so none of its view fields is null.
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

public final class ModuleGridList1ItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList1ItemCol1;

  @NonNull
  public final TextView moduleGridList1ItemCol2;

  @NonNull
  public final TextView moduleGridList1ItemCol31;

  @NonNull
  public final TextView moduleGridList1ItemCol32;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for an id.
   */
  @NonNull
  public final LinearLayout moduleGridList1ItemLin1;

  @NonNull
  public final LinearLayout moduleGridListContainer;

  private ModuleGridList1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList1ItemCol1, @NonNull TextView moduleGridList1ItemCol2,
      @NonNull TextView moduleGridList1ItemCol31, @NonNull TextView moduleGridList1ItemCol32,
      @NonNull LinearLayout moduleGridList1ItemLin1,
      @NonNull LinearLayout moduleGridListContainer) {
    this.rootView = rootView;
    this.moduleGridList1ItemCol1 = moduleGridList1ItemCol1;
    this.moduleGridList1ItemCol2 = moduleGridList1ItemCol2;
    this.moduleGridList1ItemCol31 = moduleGridList1ItemCol31;
    this.moduleGridList1ItemCol32 = moduleGridList1ItemCol32;
    this.moduleGridList1ItemLin1 = moduleGridList1ItemLin1;
    this.moduleGridListContainer = moduleGridListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the row gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ModuleGridList1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // returned view the row itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.module_grid_list_1_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList1ItemBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.module_grid_list_1_item_col1;
      // findChildViewById searches below rootView and skips rootView itself; it returns null when
      // the id is absent, which sends control to the throw after the block.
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

      // No lookup is done for this view: the root is this view, and a search that skips the root
      // could not find it.
      LinearLayout moduleGridList1ItemLin1 = (LinearLayout) rootView;

      id = R.id.module_grid_list_container;
      LinearLayout moduleGridListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridListContainer == null) {
        break missingId;
      }

      return new ModuleGridList1ItemBinding((LinearLayout) rootView, moduleGridList1ItemCol1,
          moduleGridList1ItemCol2, moduleGridList1ItemCol31, moduleGridList1ItemCol32,
          moduleGridList1ItemLin1, moduleGridListContainer);
    }
    // For example, if the two col3 cells are present but col3_1 is missing, id still holds
    // R.id.module_grid_list_1_item_col3_1 here, and getResourceName turns it into its full
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
