/*
 * Binds the table cell layout, whose root is itself an HXUITextView, so getRoot is the cell's text
 * view and there are no child fields. inflate inflates without attaching, adds the root to the
 * parent only on request and passes it to bind.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Binding for hx_base_table_cell_view: one text cell of the query tables.
 */
public final class HxBaseTableCellViewBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  private HxBaseTableCellViewBinding(@NonNull HXUITextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseTableCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseTableCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_base_table_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseTableCellViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with NullPointerException before the cast; a root of another type fails
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HxBaseTableCellViewBinding((HXUITextView) rootView);
  }
}
