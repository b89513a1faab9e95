/*
 * Binds the transaction dialog layout: it inflates the layout, finds the check box and the list,
 * and exposes them as final fields next to the linear-layout root. Both inflate overloads end in
 * bind(), so every path fails the same way when a view is absent.
 */
package com.evtanix.android.dialogmanager.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.dialogmanager.custom.ui.CheckBoxInterceptView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxStyleSimpleDialogTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final CheckBoxInterceptView cbContent;

  @NonNull
  public final RecyclerView rvContent;

  private HxStyleSimpleDialogTransactionBinding(@NonNull HXUILinearLayout rootView,
      @NonNull CheckBoxInterceptView cbContent, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cbContent = cbContent;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxStyleSimpleDialogTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxStyleSimpleDialogTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // while parent still supplies layout params. Attaching is then done by hand, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_style_simple_dialog_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxStyleSimpleDialogTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // missingId is set before each lookup, so the exception names the first view not found. For
    // example, a layout with cb_content but no rv_content throws naming rvContent.
    missingId = "cbContent";
    CheckBoxInterceptView cbContent = rootView.findViewById(R.id.cb_content);
    if (cbContent != null) {
      missingId = "rvContent";
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent != null) {
        // The root must be an HXUILinearLayout, or this cast fails.
        return new HxStyleSimpleDialogTransactionBinding((HXUILinearLayout) rootView, cbContent,
            rvContent);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
