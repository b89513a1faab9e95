/*
 * Binds the PDF page layout and exposes its HXUILinearLayout root, which is also available as
 * llShowPdf, and its PDFView child. inflate creates the tree and calls bind. bind requires the
 * pdfview child and throws a NullPointerException naming its id if it is absent.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;
import com.evtanix.vangogh.view.PDFView;

public final class SystemconfigPageShowPdfBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout llShowPdf;

  @NonNull
  public final PDFView pdfview;

  private SystemconfigPageShowPdfBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout llShowPdf, @NonNull PDFView pdfview) {
    this.rootView = rootView;
    this.llShowPdf = llShowPdf;
    this.pdfview = pdfview;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigPageShowPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigPageShowPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here. The explicit addView attaches the
    // view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_page_show_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigPageShowPdfBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast rather than looked up, so llShowPdf and getRoot() return the same object.
      // If the root is of another type, the cast throws ClassCastException before any lookup.
      HXUILinearLayout llShowPdf = (HXUILinearLayout) rootView;

      id = R.id.pdfview;
      PDFView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      // This line is reached only once pdfview is found, so every field of the new binding is
      // non-null.
      return new SystemconfigPageShowPdfBinding((HXUILinearLayout) rootView, llShowPdf, pdfview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
