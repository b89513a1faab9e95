/*
 * Wraps one inflated cell layout whose root is an HXUILinearLayout and exposes its checkbox,
 * cbSelect, as a field. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing view to bind. Both paths end in bind, which looks up the checkbox and throws
 * if it is absent.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHkhyMultiSelectFirstCellBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUICheckBox cbSelect;

  private HxHkhyMultiSelectFirstCellBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUICheckBox cbSelect) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHkhyMultiSelectFirstCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHkhyMultiSelectFirstCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view; the add, if requested, happens just below. Asking to attach
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.hx_hkhy_multi_select_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHkhyMultiSelectFirstCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_select;
      HXUICheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      return new HxHkhyMultiSelectFirstCellBinding((HXUILinearLayout) rootView, cbSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
