/*
 * Wraps a two-column row layout, holding its root linear layout and two font-fitting text views as
 * fields. Inflation in either overload ends in bind, which resolves the children by id and throws
 * when one is missing, so an instance never exists with a null view and needs no further setup
 * before use.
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

public final class HxHkstockconnectViewTableNomaxlineCellBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxHkstockconnectViewTableNomaxlineCellBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHkstockconnectViewTableNomaxlineCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHkstockconnectViewTableNomaxlineCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is passed with attachToRoot false so it only supplies layout params;
    // the addView below is the one attach, so a caller asking for attachment must supply a parent.
    View root = inflater.inflate(R.layout.hx_hkstockconnect_view_table_nomaxline_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHkstockconnectViewTableNomaxlineCellBinding bind(@NonNull View rootView) {
    int id;
    // Tracking id across the steps lets the exception name the first view not found in lookup
    // order; if tv_col1 is absent, tv_col2 is never looked up.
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

      return new HxHkstockconnectViewTableNomaxlineCellBinding((HXUILinearLayout) rootView, tvCol1,
          tvCol2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
