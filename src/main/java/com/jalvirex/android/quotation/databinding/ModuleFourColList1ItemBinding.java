/*
 * Binds one row of the module_four_col_list_1_item layout: a LinearLayout root with five cells,
 * the first a TextMarqueeView and the rest plain text views. bind fetches the cells in field order
 * and throws NullPointerException naming the first id it cannot find, so a returned row has every
 * cell set. The two inflate overloads only produce a root view and hand it to bind.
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

public final class ModuleFourColList1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only cell typed as TextMarqueeView. The view under module_four_col_1_item_col1_1
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextMarqueeView moduleFourCol1ItemCol11;

  @NonNull
  public final TextView moduleFourCol1ItemCol12;

  @NonNull
  public final TextView moduleFourCol1ItemCol2;

  @NonNull
  public final TextView moduleFourCol1ItemCol3;

  @NonNull
  public final TextView moduleFourCol1ItemCol4;

  private ModuleFourColList1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextMarqueeView moduleFourCol1ItemCol11, @NonNull TextView moduleFourCol1ItemCol12,
      @NonNull TextView moduleFourCol1ItemCol2, @NonNull TextView moduleFourCol1ItemCol3,
      @NonNull TextView moduleFourCol1ItemCol4) {
    this.rootView = rootView;
    this.moduleFourCol1ItemCol11 = moduleFourCol1ItemCol11;
    this.moduleFourCol1ItemCol12 = moduleFourCol1ItemCol12;
    this.moduleFourCol1ItemCol2 = moduleFourCol1ItemCol2;
    this.moduleFourCol1ItemCol3 = moduleFourCol1ItemCol3;
    this.moduleFourCol1ItemCol4 = moduleFourCol1ItemCol4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFourColList1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFourColList1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached; parent, when given, only provides layout parameters, and the
    // next branch adds the row to it. Asking to attach with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.module_four_col_list_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFourColList1ItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return, and id still holds the id that failed. For
    // example, a row lacking col3 gives a message naming module_four_col_1_item_col3.
    missingId: {
      id = R.id.module_four_col_1_item_col1_1;
      TextMarqueeView moduleFourCol1ItemCol11 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1ItemCol11 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_item_col1_2;
      TextView moduleFourCol1ItemCol12 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1ItemCol12 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_item_col2;
      TextView moduleFourCol1ItemCol2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1ItemCol2 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_item_col3;
      TextView moduleFourCol1ItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1ItemCol3 == null) {
        break missingId;
      }

      id = R.id.module_four_col_1_item_col4;
      TextView moduleFourCol1ItemCol4 = ViewBindings.findChildViewById(rootView, id);
      if (moduleFourCol1ItemCol4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // five lookups have succeeded.
      return new ModuleFourColList1ItemBinding((LinearLayout) rootView, moduleFourCol1ItemCol11,
          moduleFourCol1ItemCol12, moduleFourCol1ItemCol2, moduleFourCol1ItemCol3,
          moduleFourCol1ItemCol4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
