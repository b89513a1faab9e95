/*
 * Turns a two-column row layout into a holder of its root linear layout and two font-fitting text
 * views. Both inflate overloads finish in bind, which finds the children by id and throws if one
 * is absent, so every constructed instance holds non-null views that callers then read directly.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHkstockconnectViewTableNomaxlineCell2Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxHkstockconnectViewTableNomaxlineCell2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIFontFitTextView tvCol1, @NonNull HXUIFontFitTextView tvCol2) {
    this.rootView = rootView;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHkstockconnectViewTableNomaxlineCell2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHkstockconnectViewTableNomaxlineCell2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is passed, so the parent only shapes the layout
    // params; attaching is done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hkstockconnect_view_table_nomaxline_cell2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHkstockconnectViewTableNomaxlineCell2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view: with tv_col1
    // present but tv_col2 absent, the message reports tv_col2.
    missingId: {
      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      return new HxHkstockconnectViewTableNomaxlineCell2Binding((HXUILinearLayout) rootView, tvCol1,
          tvCol2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
