/*
 * Binds the module_three_col_list_1_item tree: a LinearLayout root with a TextMarqueeView and
 * three text views laid out as columns, the first column having two parts. inflate builds the tree
 * and forwards it to bind. bind resolves the four views in column order and fails with a
 * NullPointerException naming the first ID it cannot find.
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
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class ModuleThreeColList1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextMarqueeView, so a view with this ID that is some other class would fail when the
   * lookup result is assigned.
   */
  @NonNull
  public final TextMarqueeView moduleThreeCol1ItemCol11;

  @NonNull
  public final TextView moduleThreeCol1ItemCol12;

  @NonNull
  public final TextView moduleThreeCol1ItemCol2;

  @NonNull
  public final TextView moduleThreeCol1ItemCol3;

  private ModuleThreeColList1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextMarqueeView moduleThreeCol1ItemCol11, @NonNull TextView moduleThreeCol1ItemCol12,
      @NonNull TextView moduleThreeCol1ItemCol2, @NonNull TextView moduleThreeCol1ItemCol3) {
    this.rootView = rootView;
    this.moduleThreeCol1ItemCol11 = moduleThreeCol1ItemCol11;
    this.moduleThreeCol1ItemCol12 = moduleThreeCol1ItemCol12;
    this.moduleThreeCol1ItemCol2 = moduleThreeCol1ItemCol2;
    this.moduleThreeCol1ItemCol3 = moduleThreeCol1ItemCol3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item root gets no layout parameters from a container and is
   * returned detached.
   */
  @NonNull
  public static ModuleThreeColList1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added to the parent here only when requested, so the
   * returned binding always wraps the item root, not the parent.
   */
  @NonNull
  public static ModuleThreeColList1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_three_col_list_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleThreeColList1ItemBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the ID that produced null. If col1_1 and col1_2 are found
    // but col2 is not, the exception names module_three_col_1_item_col2 and col3 is left
    // unchecked.
    int id;
    missingId: {
      id = R.id.module_three_col_1_item_col1_1;
      TextMarqueeView moduleThreeCol1ItemCol11 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1ItemCol11 == null) {
        break missingId;
      }

      id = R.id.module_three_col_1_item_col1_2;
      TextView moduleThreeCol1ItemCol12 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1ItemCol12 == null) {
        break missingId;
      }

      id = R.id.module_three_col_1_item_col2;
      TextView moduleThreeCol1ItemCol2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1ItemCol2 == null) {
        break missingId;
      }

      id = R.id.module_three_col_1_item_col3;
      TextView moduleThreeCol1ItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreeCol1ItemCol3 == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the cast requires a LinearLayout root or
      // throws ClassCastException.
      return new ModuleThreeColList1ItemBinding((LinearLayout) rootView, moduleThreeCol1ItemCol11,
          moduleThreeCol1ItemCol12, moduleThreeCol1ItemCol2, moduleThreeCol1ItemCol3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
