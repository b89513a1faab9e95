/*
 * Wraps one view inflated from R.layout.module_grid_list_1_layout, giving typed access to a grid,
 * a title row with its text and an image, and a text view kept alongside the grid. The inflate
 * overloads create the view and delegate to bind, which checks each id in a fixed order and either
 * builds the binding or throws naming the first id it could not find. Callers then read the public
 * fields instead of calling findViewById themselves.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ModuleGridList1LayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleGridList1Datanone;

  @NonNull
  public final GridView moduleGridList1Gridview;

  @NonNull
  public final ImageView moduleGridList1More;

  @NonNull
  public final TextView moduleGridList1Title;

  @NonNull
  public final RelativeLayout moduleGridList1TitleLayout;

  private ModuleGridList1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleGridList1Datanone, @NonNull GridView moduleGridList1Gridview,
      @NonNull ImageView moduleGridList1More, @NonNull TextView moduleGridList1Title,
      @NonNull RelativeLayout moduleGridList1TitleLayout) {
    this.rootView = rootView;
    this.moduleGridList1Datanone = moduleGridList1Datanone;
    this.moduleGridList1Gridview = moduleGridList1Gridview;
    this.moduleGridList1More = moduleGridList1More;
    this.moduleGridList1Title = moduleGridList1Title;
    this.moduleGridList1TitleLayout = moduleGridList1TitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned view is the inflated root and
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.module_grid_list_1_layout, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from the
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList1LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.module_grid_list_1_datanone;
      TextView moduleGridList1Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1Datanone == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_gridview;
      // The declared type fixes the cast of the generic lookup result, so a view with this id that
      // is not a GridView causes ClassCastException on this line rather than a missing-view error.
      GridView moduleGridList1Gridview = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1Gridview == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_more;
      ImageView moduleGridList1More = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1More == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_title;
      TextView moduleGridList1Title = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1Title == null) {
        break missingId;
      }

      id = R.id.module_grid_list_1_title_layout;
      RelativeLayout moduleGridList1TitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList1TitleLayout == null) {
        break missingId;
      }

      return new ModuleGridList1LayoutBinding((LinearLayout) rootView, moduleGridList1Datanone,
          moduleGridList1Gridview, moduleGridList1More, moduleGridList1Title,
          moduleGridList1TitleLayout);
    }
    // Resolves the numeric id to its resource name so the exception names the missing view instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
