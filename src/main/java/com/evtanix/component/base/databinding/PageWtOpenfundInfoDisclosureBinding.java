/*
 * Wraps the page_wt_openfund_info_disclosure layout, whose root must be a ConstraintLayout holding
 * an HXUIButton, a PDFView and a ViewSwitcher. Both inflate overloads end in bind, which resolves
 * btn_has_read, pdfview and vs_logintype by id in that order. It returns the binding only when all
 * three are found; otherwise it throws with the resource name of the first missing one. Instances
 * hold final references, so callers work with the children of one inflated tree.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.plat.android.R;
import com.evtanix.vangogh.view.PDFView;

public final class PageWtOpenfundInfoDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnHasRead;

  @NonNull
  public final PDFView pdfview;

  @NonNull
  public final ViewSwitcher vsLogintype;

  private PageWtOpenfundInfoDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIButton btnHasRead, @NonNull PDFView pdfview,
      @NonNull ViewSwitcher vsLogintype) {
    this.rootView = rootView;
    this.btnHasRead = btnHasRead;
    this.pdfview = pdfview;
    this.vsLogintype = vsLogintype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtOpenfundInfoDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtOpenfundInfoDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added below only on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_wt_openfund_info_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtOpenfundInfoDisclosureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btn_has_read is present but pdfview and vs_logintype are both missing, id holds pdfview
    // when the block is left, so pdfview is named.
    missingId: {
      id = R.id.btn_has_read;
      HXUIButton btnHasRead = rootView.findViewById(id);
      if (btnHasRead == null) {
        break missingId;
      }

      id = R.id.pdfview;
      PDFView pdfview = rootView.findViewById(id);
      if (pdfview == null) {
        break missingId;
      }

      id = R.id.vs_logintype;
      ViewSwitcher vsLogintype = rootView.findViewById(id);
      if (vsLogintype == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new PageWtOpenfundInfoDisclosureBinding((ConstraintLayout) rootView, btnHasRead,
          pdfview, vsLogintype);
    }
    // The integer id is turned into its readable package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
