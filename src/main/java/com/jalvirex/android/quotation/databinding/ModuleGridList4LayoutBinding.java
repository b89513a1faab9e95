/*
 * Binds the module_grid_list_4_layout view tree, whose root is a LinearLayout, to typed references
 * for a text view, an HQListExpandableLayout and an image view. inflate builds the tree and hands
 * it to bind. bind can also be called on a tree that is already inflated. bind looks up each
 * required view in a fixed order and fails with the resource name of the first one it cannot find.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;

public final class ModuleGridList4LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList2Datanone;

  @NonNull
  public final HQListExpandableLayout moduleGridList2ExpandLayout;

  @NonNull
  public final ImageView moduleGridList4Datanone;

  /**
   * Only reached from bind, after every lookup has returned a non-null view.
   */
  private ModuleGridList4LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList2Datanone,
      @NonNull HQListExpandableLayout moduleGridList2ExpandLayout,
      @NonNull ImageView moduleGridList4Datanone) {
    this.rootView = rootView;
    this.moduleGridList2Datanone = moduleGridList2Datanone;
    this.moduleGridList2ExpandLayout = moduleGridList2ExpandLayout;
    this.moduleGridList4Datanone = moduleGridList4Datanone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters. The
   * view is then added here when requested. Passing true with a null parent fails at addView with
   * a NullPointerException.
   */
  @NonNull
  public static ModuleGridList4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_grid_list_4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList4LayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up when a break leaves the labelled block, so the error
    // names the missing view. For example, if the text view is found but the expandable layout is
    // not, the message ends with the expandable layout's resource name and the image view is never
    // searched for.
    int id;
    missingId: {
      id = R.id.module_grid_list_2_datanone;
      TextView moduleGridList2Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Datanone == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_expandLayout;
      HQListExpandableLayout moduleGridList2ExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2ExpandLayout == null) {
        break missingId;
      }

      id = R.id.module_grid_list_4_datanone;
      ImageView moduleGridList4Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList4Datanone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ModuleGridList4LayoutBinding((LinearLayout) rootView, moduleGridList2Datanone,
          moduleGridList2ExpandLayout, moduleGridList4Datanone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
