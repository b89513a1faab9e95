/*
 * Binds the module_expand_list_title layout: a RelativeLayout root with an expand container, an
 * expand image, a more image and a title text. The expandimg view is resolved second, right after
 * the expand container, so a layout lacking that image makes bind throw. The root doubles as
 * moduleExpandListTitleLayout. bind either returns all views set or throws NullPointerException
 * naming the first id it could not find.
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

public final class ModuleExpandListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout moduleExpandListTitleExpand;

  @NonNull
  public final ImageView moduleExpandListTitleExpandimg;

  /**
   * Holds the root itself; bind casts the root to get it rather than searching for it.
   */
  @NonNull
  public final RelativeLayout moduleExpandListTitleLayout;

  @NonNull
  public final ImageView moduleExpandListTitleMore;

  @NonNull
  public final TextView moduleExpandListTitleTitle;

  private ModuleExpandListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout moduleExpandListTitleExpand,
      @NonNull ImageView moduleExpandListTitleExpandimg,
      @NonNull RelativeLayout moduleExpandListTitleLayout,
      @NonNull ImageView moduleExpandListTitleMore, @NonNull TextView moduleExpandListTitleTitle) {
    this.rootView = rootView;
    this.moduleExpandListTitleExpand = moduleExpandListTitleExpand;
    this.moduleExpandListTitleExpandimg = moduleExpandListTitleExpandimg;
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
  public static ModuleExpandListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleExpandListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the branch below does the attaching. parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_expand_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleExpandListTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_expand_list_title_expand;
      LinearLayout moduleExpandListTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (moduleExpandListTitleExpand == null) {
        break missingId;
      }

      // If this view is missing, id is left here and the message names
      // module_expand_list_title_expandimg, even if later views are absent too.
      id = R.id.module_expand_list_title_expandimg;
      ImageView moduleExpandListTitleExpandimg = ViewBindings.findChildViewById(rootView, id);
      if (moduleExpandListTitleExpandimg == null) {
        break missingId;
      }

      // No lookup and no id change happen here: the root is the layout view, and a root of any
      // other class throws ClassCastException at this cast.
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

      // Arguments follow the constructor's order, with the cast root given as both rootView and
      // the layout field.
      return new ModuleExpandListTitleBinding((RelativeLayout) rootView,
          moduleExpandListTitleExpand, moduleExpandListTitleExpandimg, moduleExpandListTitleLayout,
          moduleExpandListTitleMore, moduleExpandListTitleTitle);
    }
    // Runs only after a break; getResourceName turns the int id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
