/*
 * Binds the page_wt_conversionresale_dialog_view layout: a LinearLayout root with three
 * FrameLayout children for header, view and footer. Bind looks up the footer, header and view
 * containers in that order, reuses the root as dialogplusOutmostContainer, and passes all of them
 * to the private constructor. If a container is missing, it throws a NullPointerException naming
 * that id instead.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class PageWtConversionresaleDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogplusFooterContainer;

  @NonNull
  public final FrameLayout dialogplusHeaderContainer;

  @NonNull
  public final LinearLayout dialogplusOutmostContainer;

  @NonNull
  public final FrameLayout dialogplusViewContainer;

  private PageWtConversionresaleDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogplusFooterContainer,
      @NonNull FrameLayout dialogplusHeaderContainer,
      @NonNull LinearLayout dialogplusOutmostContainer,
      @NonNull FrameLayout dialogplusViewContainer) {
    this.rootView = rootView;
    this.dialogplusFooterContainer = dialogplusFooterContainer;
    this.dialogplusHeaderContainer = dialogplusHeaderContainer;
    this.dialogplusOutmostContainer = dialogplusOutmostContainer;
    this.dialogplusViewContainer = dialogplusViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtConversionresaleDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtConversionresaleDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false; parent must be
    // non-null only when attachToParent asks for addView.
    View root = inflater.inflate(R.layout.page_wt_conversionresale_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtConversionresaleDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The footer is checked first, so a layout lacking both footer and header reports only the
      // footer id.
      id = R.id.dialogplus_footer_container;
      FrameLayout dialogplusFooterContainer = (FrameLayout) rootView.findViewById(id);
      if (dialogplusFooterContainer == null) {
        break missingId;
      }

      id = R.id.dialogplus_header_container;
      FrameLayout dialogplusHeaderContainer = (FrameLayout) rootView.findViewById(id);
      if (dialogplusHeaderContainer == null) {
        break missingId;
      }

      // This step sits between lookups but does no lookup, so id keeps
      // R.id.dialogplus_header_container here and is overwritten by the next step before any break
      // can use it.
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      id = R.id.dialogplus_view_container;
      FrameLayout dialogplusViewContainer = (FrameLayout) rootView.findViewById(id);
      if (dialogplusViewContainer == null) {
        break missingId;
      }

      // Argument order must follow the constructor: three parameters are FrameLayout, so a swap
      // would still compile but bind containers to the wrong fields.
      return new PageWtConversionresaleDialogViewBinding((LinearLayout) rootView, dialogplusFooterContainer,
          dialogplusHeaderContainer, dialogplusOutmostContainer, dialogplusViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
