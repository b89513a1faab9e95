/*
 * Binds the module_expand_list_title2 layout: a RelativeLayout root holding an expand container, a
 * more image and a title text. The root is exposed twice, through getRoot and through
 * moduleExpandListTitleLayout, and both are the same object. bind resolves the children in order
 * and throws on the first absent one, so a returned binding never holds a null view.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ModuleExpandListTitle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout moduleExpandListTitleExpand;

  /**
   * Refers to the root itself rather than a child, so changing this view changes what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout moduleExpandListTitleLayout;

  @NonNull
  public final ImageView moduleExpandListTitleMore;

  @NonNull
  public final TextView moduleExpandListTitleTitle;

  private ModuleExpandListTitle2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout moduleExpandListTitleExpand,
      @NonNull RelativeLayout moduleExpandListTitleLayout,
      @NonNull ImageView moduleExpandListTitleMore, @NonNull TextView moduleExpandListTitleTitle) {
    this.rootView = rootView;
    this.moduleExpandListTitleExpand = moduleExpandListTitleExpand;
    this.moduleExpandListTitleLayout = moduleExpandListTitleLayout;
    this.moduleExpandListTitleMore = moduleExpandListTitleMore;
    this.moduleExpandListTitleTitle = moduleExpandListTitleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleExpandListTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleExpandListTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view. The check below adds it only when asked, and throws NullPointerException if asked with
    // a null parent.
    View root = inflater.inflate(R.layout.module_expand_list_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleExpandListTitle2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_expand_list_title_expand;
      LinearLayout moduleExpandListTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (moduleExpandListTitleExpand == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so it cannot be missing and id is left
      // unchanged. A root that is not a RelativeLayout throws ClassCastException here, after the
      // expand view has already been found.
      RelativeLayout moduleExpandListTitleLayout = (RelativeLayout) rootView;

      id = R.id.module_expand_list_title_more;
      ImageView moduleExpandListTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleExpandListTitleMore == null) {
        break missingId;
      }

      id = R.id.module_expand_list_title_title;
      TextView moduleExpandListTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleExpandListTitleTitle == null) {
        break missingId;
      }

      // The same cast root is passed both as rootView and as the layout field.
      return new ModuleExpandListTitle2Binding((RelativeLayout) rootView,
          moduleExpandListTitleExpand, moduleExpandListTitleLayout, moduleExpandListTitleMore,
          moduleExpandListTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
