/*
 * Wraps a view inflated from R.layout.module_grid_list_3_layout, exposing a title row with its
 * text, an image and a CheckBox, plus a grid and a text view next to it. Its fields use the grid
 * list 2 ids, which bind looks up below the root. The inflate overloads create the view and call
 * bind, which builds the binding only once all six views are found and otherwise throws
 * NullPointerException with the first missing id's resource name.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ModuleGridList3LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so the view with id module_grid_list_2_arrow must be a CheckBox or
   * subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox moduleGridList2Arrow;

  @NonNull
  public final TextView moduleGridList2Datanone;

  @NonNull
  public final GridView moduleGridList2Gridview;

  @NonNull
  public final ImageView moduleGridList2More;

  @NonNull
  public final TextView moduleGridList2Title;

  /**
   * A RelativeLayout found by id below the root, separate from the root itself.
   */
  @NonNull
  public final RelativeLayout moduleGridList2TitleLayout;

  private ModuleGridList3LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox moduleGridList2Arrow, @NonNull TextView moduleGridList2Datanone,
      @NonNull GridView moduleGridList2Gridview, @NonNull ImageView moduleGridList2More,
      @NonNull TextView moduleGridList2Title, @NonNull RelativeLayout moduleGridList2TitleLayout) {
    this.rootView = rootView;
    this.moduleGridList2Arrow = moduleGridList2Arrow;
    this.moduleGridList2Datanone = moduleGridList2Datanone;
    this.moduleGridList2Gridview = moduleGridList2Gridview;
    this.moduleGridList2More = moduleGridList2More;
    this.moduleGridList2Title = moduleGridList2Title;
    this.moduleGridList2TitleLayout = moduleGridList2TitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGridList3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGridList3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, which bind requires; attaching is left to
    // the following addView.
    View root = inflater.inflate(R.layout.module_grid_list_3_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGridList3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.module_grid_list_2_arrow;
      CheckBox moduleGridList2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Arrow == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_datanone;
      TextView moduleGridList2Datanone = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Datanone == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_gridview;
      // The declared type fixes the cast of the generic lookup result, so a non-GridView view at
      // this id throws ClassCastException here.
      GridView moduleGridList2Gridview = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Gridview == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_more;
      ImageView moduleGridList2More = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2More == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_title;
      TextView moduleGridList2Title = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2Title == null) {
        break missingId;
      }

      id = R.id.module_grid_list_2_title_layout;
      RelativeLayout moduleGridList2TitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleGridList2TitleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ModuleGridList3LayoutBinding((LinearLayout) rootView, moduleGridList2Arrow,
          moduleGridList2Datanone, moduleGridList2Gridview, moduleGridList2More,
          moduleGridList2Title, moduleGridList2TitleLayout);
    }
    // Turns the last assigned id into its resource name, which is always the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
