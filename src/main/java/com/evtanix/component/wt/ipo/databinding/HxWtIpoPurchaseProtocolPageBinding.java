/*
 * Maps the hx_wt_ipo_purchase_protocol_page layout onto typed fields: a button, a PDFView and a
 * ViewSwitcher under a ConstraintLayout root. Each inflate method funnels into bind, which
 * resolves all three views before it calls the private constructor. A missing view aborts binding
 * with a NullPointerException naming the absent id, so no partially filled instance is ever
 * returned.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.plat.android.R;
import com.evtanix.vangogh.view.PDFView;

public final class HxWtIpoPurchaseProtocolPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnHasRead;

  @NonNull
  public final PDFView pdfview;

  @NonNull
  public final ViewSwitcher vsLogintype;

  private HxWtIpoPurchaseProtocolPageBinding(@NonNull ConstraintLayout rootView,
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
  public static HxWtIpoPurchaseProtocolPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added afterward only when attachToParent is true; that
   * case needs a non-null parent.
   */
  @NonNull
  public static HxWtIpoPurchaseProtocolPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_protocol_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseProtocolPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order (btn_has_read, pdfview, then vs_logintype), and the first null
    // one decides the reported id.
    missingId: {
      id = R.id.btn_has_read;
      HXUIButton btnHasRead = ViewBindings.findChildViewById(rootView, id);
      if (btnHasRead == null) {
        break missingId;
      }

      id = R.id.pdfview;
      PDFView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      id = R.id.vs_logintype;
      ViewSwitcher vsLogintype = ViewBindings.findChildViewById(rootView, id);
      if (vsLogintype == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new HxWtIpoPurchaseProtocolPageBinding((ConstraintLayout) rootView, btnHasRead,
          pdfview, vsLogintype);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
