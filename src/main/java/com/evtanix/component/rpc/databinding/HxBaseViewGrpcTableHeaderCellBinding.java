/*
 * Wraps a header cell whose whole layout is one font-fitting text view. The inflate overloads end
 * in bind, which only checks for null and casts, so getRoot is itself the text view to fill and
 * there are no child lookups that could fail.
 */
package com.evtanix.component.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewGrpcTableHeaderCellBinding implements ViewBinding {
  @NonNull
  private final HXUIFontFitTextView rootView;

  private HxBaseViewGrpcTableHeaderCellBinding(@NonNull HXUIFontFitTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIFontFitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewGrpcTableHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewGrpcTableHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout params; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_base_view_grpc_table_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewGrpcTableHeaderCellBinding bind(@NonNull View rootView) {
    // The null check comes first so a missing root gives an exception named rootView instead of
    // passing through the cast unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an HXUIFontFitTextView.
    return new HxBaseViewGrpcTableHeaderCellBinding((HXUIFontFitTextView) rootView);
  }
}
