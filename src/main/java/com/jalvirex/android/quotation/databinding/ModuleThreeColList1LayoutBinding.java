/*
 * Binds the module_three_col_list_1_layout tree, a LinearLayout root wrapping a single
 * HQListExpandableLayout. inflate builds the tree and passes it to bind, which requires that one
 * child. A missing child causes a NullPointerException that carries the child's resource name.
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

public final class ModuleThreeColList1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HQListExpandableLayout moduleThreeCol1Expand;

  private ModuleThreeColList1LayoutBinding(@NonNull LinearLayout rootView,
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
  public static ModuleThreeColList1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation; passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ModuleThreeColList1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_three_col_list_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleThreeColList1LayoutBinding bind(@NonNull View rootView) {
    // With one lookup, the labelled block can only be left when the expandable layout is absent,
    // so the error always names module_three_col_1_expand.
    int id;
    missingId: {
      id = R.id.module_three_col_1_expand;
      HQListExpandableLayout moduleThreeCol1Expand = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1Expand == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ModuleThreeColList1LayoutBinding((LinearLayout) rootView, moduleThreeCol1Expand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
