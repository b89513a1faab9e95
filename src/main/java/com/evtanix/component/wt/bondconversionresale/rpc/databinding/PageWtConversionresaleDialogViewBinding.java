/*
 * Binds the page_wt_conversionresale_dialog_view layout, whose LinearLayout root holds three
 * FrameLayout containers, to typed fields. Either inflate method, or a direct call to bind, ends
 * in bind. bind resolves the three containers by id and takes the root itself as
 * dialogplusOutmostContainer. The first id found missing aborts the binding with an exception that
 * names it.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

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

  /**
   * Refers to the same object as rootView, so it always equals getRoot(). Its value comes from a
   * cast in bind, not from a lookup.
   */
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

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static PageWtConversionresaleDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the new root, with the parent used
    // only for LayoutParams. The add happens before bind, so a failed bind leaves root attached.
    View root = inflater.inflate(R.layout.page_wt_conversionresale_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtConversionresaleDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialogplus_footer_container;
      FrameLayout dialogplusFooterContainer = rootView.findViewById(id);
      if (dialogplusFooterContainer == null) {
        break missingId;
      }

      id = R.id.dialogplus_header_container;
      FrameLayout dialogplusHeaderContainer = rootView.findViewById(id);
      if (dialogplusHeaderContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups. With a root that is not a LinearLayout, a
      // ClassCastException is thrown here, and a missing dialogplus_view_container would never be
      // reached or reported.
      LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

      id = R.id.dialogplus_view_container;
      FrameLayout dialogplusViewContainer = rootView.findViewById(id);
      if (dialogplusViewContainer == null) {
        break missingId;
      }

      // The arguments match the constructor order. Since three of them are FrameLayouts, swapping
      // two would compile but bind the wrong containers.
      return new PageWtConversionresaleDialogViewBinding((LinearLayout) rootView,
          dialogplusFooterContainer, dialogplusHeaderContainer, dialogplusOutmostContainer,
          dialogplusViewContainer);
    }
    // Converts the failing numeric id to its resource name. An id unknown to these resources would
    // make getResourceName throw Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
