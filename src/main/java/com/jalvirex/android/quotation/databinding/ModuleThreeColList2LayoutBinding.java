/*
 * Binds the module_three_col_list_2_layout layout, whose LinearLayout root holds a title row and a
 * ListInScrollView, to eleven typed public fields. The title row has three columns. Each column is
 * a LinearLayout holding an ImageView and a TextView, and the row itself has its own LinearLayout.
 * inflate inflates the layout and always ends in bind. bind looks up every id in turn and either
 * builds the binding or throws, naming the first id it could not find. Instances keep references
 * only and never change after construction.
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
import com.jalvirex.android.quotation.views.ListInScrollView;

/**
 * The fields are final and public, so callers read child views directly; nothing in this class
 * changes them after bind returns.
 */
public final class ModuleThreeColList2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the app's ListInScrollView type, so the view at this id must be that class or
   * bind's typed assignment throws ClassCastException.
   */
  @NonNull
  public final ListInScrollView moduleThreeCol2Listview;

  /**
   * The three title columns repeat the same Img, Ll and Tv triple. Adding a fourth column means
   * adding matching fields, constructor parameters and lookups in bind.
   */
  @NonNull
  public final ImageView moduleThreeCol2TitleCol1Img;

  @NonNull
  public final LinearLayout moduleThreeCol2TitleCol1Ll;

  @NonNull
  public final TextView moduleThreeCol2TitleCol1Tv;

  @NonNull
  public final ImageView moduleThreeCol2TitleCol2Img;

  @NonNull
  public final LinearLayout moduleThreeCol2TitleCol2Ll;

  @NonNull
  public final TextView moduleThreeCol2TitleCol2Tv;

  @NonNull
  public final ImageView moduleThreeCol2TitleCol3Img;

  @NonNull
  public final LinearLayout moduleThreeCol2TitleCol3Ll;

  @NonNull
  public final TextView moduleThreeCol2TitleCol3Tv;

  /**
   * This is the container for the title row, looked up last in bind.
   */
  @NonNull
  public final LinearLayout moduleThreeCol2TitleLayout;

  /**
   * Only bind reaches this constructor, and only after all eleven views were found, so no field
   * here is ever null.
   */
  private ModuleThreeColList2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListInScrollView moduleThreeCol2Listview,
      @NonNull ImageView moduleThreeCol2TitleCol1Img,
      @NonNull LinearLayout moduleThreeCol2TitleCol1Ll, @NonNull TextView moduleThreeCol2TitleCol1Tv,
      @NonNull ImageView moduleThreeCol2TitleCol2Img,
      @NonNull LinearLayout moduleThreeCol2TitleCol2Ll, @NonNull TextView moduleThreeCol2TitleCol2Tv,
      @NonNull ImageView moduleThreeCol2TitleCol3Img,
      @NonNull LinearLayout moduleThreeCol2TitleCol3Ll, @NonNull TextView moduleThreeCol2TitleCol3Tv,
      @NonNull LinearLayout moduleThreeCol2TitleLayout) {
    this.rootView = rootView;
    this.moduleThreeCol2Listview = moduleThreeCol2Listview;
    this.moduleThreeCol2TitleCol1Img = moduleThreeCol2TitleCol1Img;
    this.moduleThreeCol2TitleCol1Ll = moduleThreeCol2TitleCol1Ll;
    this.moduleThreeCol2TitleCol1Tv = moduleThreeCol2TitleCol1Tv;
    this.moduleThreeCol2TitleCol2Img = moduleThreeCol2TitleCol2Img;
    this.moduleThreeCol2TitleCol2Ll = moduleThreeCol2TitleCol2Ll;
    this.moduleThreeCol2TitleCol2Tv = moduleThreeCol2TitleCol2Tv;
    this.moduleThreeCol2TitleCol3Img = moduleThreeCol2TitleCol3Img;
    this.moduleThreeCol2TitleCol3Ll = moduleThreeCol2TitleCol3Ll;
    this.moduleThreeCol2TitleCol3Tv = moduleThreeCol2TitleCol3Tv;
    this.moduleThreeCol2TitleLayout = moduleThreeCol2TitleLayout;
  }

  /**
   * Returns the LinearLayout that was passed to bind, not a newly inflated view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ModuleThreeColList2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleThreeColList2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and attaching happens separately below.
    View root = inflater.inflate(R.layout.module_three_col_list_2_layout, parent, false);
    // A true attachToParent with a null parent fails at the addView dereference, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. If it throws, the inflated root remains in parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast happens only when the result is constructed, after
   * all eleven lookups.
   */
  @NonNull
  public static ModuleThreeColList2LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each null check leaves this block early, and id is kept outside it so the code after the
    // block knows which lookup failed.
    missingId: {
      // The order here decides which id is reported. For example, with the listview present but
      // title_col1_img missing, the second check breaks and the message names
      // module_three_col_2_title_col1_img, even if later ids are also absent.
      id = R.id.module_three_col_2_listview;
      ListInScrollView moduleThreeCol2Listview = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2Listview == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col1_img;
      ImageView moduleThreeCol2TitleCol1Img = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol1Img == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col1_ll;
      LinearLayout moduleThreeCol2TitleCol1Ll = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol1Ll == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col1_tv;
      TextView moduleThreeCol2TitleCol1Tv = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol1Tv == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col2_img;
      ImageView moduleThreeCol2TitleCol2Img = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol2Img == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col2_ll;
      LinearLayout moduleThreeCol2TitleCol2Ll = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol2Ll == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col2_tv;
      TextView moduleThreeCol2TitleCol2Tv = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol2Tv == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col3_img;
      ImageView moduleThreeCol2TitleCol3Img = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol3Img == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col3_ll;
      LinearLayout moduleThreeCol2TitleCol3Ll = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol3Ll == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_col3_tv;
      TextView moduleThreeCol2TitleCol3Tv = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleCol3Tv == null) {
        break missingId;
      }

      id = R.id.module_three_col_2_title_layout;
      LinearLayout moduleThreeCol2TitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol2TitleLayout == null) {
        break missingId;
      }

      // Runs only after the last check, with all eleven lookups non-null.
      return new ModuleThreeColList2LayoutBinding((LinearLayout) rootView, moduleThreeCol2Listview,
          moduleThreeCol2TitleCol1Img, moduleThreeCol2TitleCol1Ll, moduleThreeCol2TitleCol1Tv,
          moduleThreeCol2TitleCol2Img, moduleThreeCol2TitleCol2Ll, moduleThreeCol2TitleCol2Tv,
          moduleThreeCol2TitleCol3Img, moduleThreeCol2TitleCol3Ll, moduleThreeCol2TitleCol3Tv,
          moduleThreeCol2TitleLayout);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so inflate and bind never return a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
