/*
 * Binds the module_three_col_list_3_layout layout, a LinearLayout root holding one
 * HQListExpandableLayout, to a typed field. inflate inflates the layout and passes the root to
 * bind, which looks up the single child and throws, naming its id, when it is absent.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;

public final class ModuleThreeColList3LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This child must be an HQListExpandableLayout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final HQListExpandableLayout moduleThreeCol1Expand;

  private ModuleThreeColList3LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HQListExpandableLayout moduleThreeCol1Expand) {
    this.rootView = rootView;
    this.moduleThreeCol1Expand = moduleThreeCol1Expand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleThreeColList3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleThreeColList3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below does the attach, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_three_col_list_3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleThreeColList3LayoutBinding bind(@NonNull View rootView) {
    // With only one child, a single null check replaces the labeled block the larger bindings use.
    int id = R.id.module_three_col_1_expand;
    HQListExpandableLayout moduleThreeCol1Expand = ViewBindings.findChildViewById(rootView, id);
    if (moduleThreeCol1Expand == null) {
      // The id is resolved to its full resource name only on failure, so a successful bind never
      // touches Resources.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast needs a LinearLayout root; another root type throws ClassCastException.
    return new ModuleThreeColList3LayoutBinding((LinearLayout) rootView, moduleThreeCol1Expand);
  }
}
