/*
 * Binds the module_grid_list_7_item tree. Its LinearLayout root is exposed both as the root and as
 * llyGridList7, alongside three text views. inflate creates the tree and hands it to bind. bind
 * takes the root reference first, then resolves the text views in order, and throws with the name
 * of the first missing ID.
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

public final class ModuleGridList7ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyGridList7;

  @NonNull
  public final TextView moduleGridListItemCol1;

  @NonNull
  public final TextView moduleGridListItemCol21;

  @NonNull
  public final TextView moduleGridListItemCol22;

  /**
   * rootView and llyGridList7 receive the same object, so changes made through either field affect
   * the same view.
   */
  private ModuleGridList7ItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyGridList7,
      @NonNull TextView moduleGridListItemCol1, @NonNull TextView moduleGridListItemCol21,
      @NonNull TextView moduleGridListItemCol22) {
    this.rootView = rootView;
    this.llyGridList7 = llyGridList7;
    this.moduleGridListItemCol1 = moduleGridListItemCol1;
    this.moduleGridListItemCol21 = moduleGridListItemCol21;
    this.moduleGridListItemCol22 = moduleGridListItemCol22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList7ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList7ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_grid_list_7_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only beneath the given view, so a container that is the root itself
   * could not be found by ID. It is taken from rootView directly instead.
   */
  @NonNull
  public static ModuleGridList7ItemBinding bind(@NonNull View rootView) {
    // The root view itself is the lly_grid_list_7 container.
    LinearLayout llyGridList7 = (LinearLayout) rootView;

    // id tracks the lookup in progress. If col1 is found but col2_1 is not, the exception names
    // module_grid_list_item_col2_1 and col2_2 is skipped.
    int id;
    missingId: {
      id = R.id.module_grid_list_item_col1;
      TextView moduleGridListItemCol1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridListItemCol1 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_item_col2_1;
      TextView moduleGridListItemCol21 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridListItemCol21 == null) {
        break missingId;
      }

      id = R.id.module_grid_list_item_col2_2;
      TextView moduleGridListItemCol22 = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridListItemCol22 == null) {
        break missingId;
      }

      // All three text views are non-null here; llyGridList7 needs no check because it is the root
      // passed in.
      return new ModuleGridList7ItemBinding((LinearLayout) rootView, llyGridList7, moduleGridListItemCol1,
          moduleGridListItemCol21, moduleGridListItemCol22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
