/*
 * Wraps the first header cell, whose layout is a single font-fitting text view with no children.
 * The inflate overloads end in bind, which checks for null and casts the root itself, so getRoot
 * is also the text view that callers fill in.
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

public final class HxBaseViewGrpcTableFirstHeaderCellBinding implements ViewBinding {
  @NonNull
  private final HXUIFontFitTextView rootView;

  private HxBaseViewGrpcTableFirstHeaderCellBinding(@NonNull HXUIFontFitTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIFontFitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewGrpcTableFirstHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewGrpcTableFirstHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout params; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_base_view_grpc_table_first_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewGrpcTableFirstHeaderCellBinding bind(@NonNull View rootView) {
    // A null root fails here with a plain message rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an HXUIFontFitTextView.
    return new HxBaseViewGrpcTableFirstHeaderCellBinding((HXUIFontFitTextView) rootView);
  }
}
