/*
 * Binds the module_expand_list_title4 layout, whose RelativeLayout root contains an expand
 * container, a more image and a title text. bind looks these up one by one and stops with an
 * exception at the first absent id, so every instance carries three non-null child views plus the
 * root. The root appears both as getRoot and as moduleExpandListTitleLayout.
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

public final class ModuleExpandListTitle4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout moduleExpandListTitleExpand;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout moduleExpandListTitleLayout;

  @NonNull
  public final ImageView moduleExpandListTitleMore;

  @NonNull
  public final TextView moduleExpandListTitleTitle;

  private ModuleExpandListTitle4Binding(@NonNull RelativeLayout rootView,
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
  public static ModuleExpandListTitle4Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from any container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleExpandListTitle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_expand_list_title4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleExpandListTitle4Binding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, control jumps past the return with id still set to that lookup's id.
    // For example, a missing title view leaves id at module_expand_list_title_title.
    missingId: {
      id = R.id.module_expand_list_title_expand;
      LinearLayout moduleExpandListTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (moduleExpandListTitleExpand == null) {
        break missingId;
      }

      // No id is assigned before this cast because nothing is searched; a root that is not a
      // RelativeLayout fails here with ClassCastException.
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

      return new ModuleExpandListTitle4Binding((RelativeLayout) rootView,
          moduleExpandListTitleExpand, moduleExpandListTitleLayout, moduleExpandListTitleMore,
          moduleExpandListTitleTitle);
    }
    // Resolves id to its resource name for the message; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
