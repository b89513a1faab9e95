/*
 * Binds one row of a list layout: a root LinearLayout holding a container and four text columns,
 * with the third column split in two. inflate builds the row, optionally attaches it, then passes
 * it to bind. bind looks up all five children and fails fast on the first one that is absent. A
 * returned binding therefore always has every column set, and its fields point into the single row
 * it was built from.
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

public final class HsListItemBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout moduleGridListContainer;

  /**
   * Private. bind is the only caller, and it passes views it has already checked for null.
   */
  private HsListItemBinding(@NonNull LinearLayout rootView,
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
  public static HsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, which leaves the row detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is always inflated detached. It is
    // added below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.hs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id at the id just searched, so the code after this block reports
    // exactly that view. With col2 and the container both missing, the message names col2 because
    // it is checked first.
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

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws a
      // ClassCastException here, after all children have been found.
      return new HsListItemBinding((LinearLayout) rootView, moduleGridList1ItemCol1,
          moduleGridList1ItemCol2, moduleGridList1ItemCol31, moduleGridList1ItemCol32,
          moduleGridListContainer);
    }
    // getResourceName maps the stored id back to its name, so the NullPointerException message
    // identifies the missing column.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
