/*
 * Wraps the hx_page_wt_tender_offer_menu layout: a PageNavLinearLayout root and the HXUIButtonBar
 * found under it by ID. inflate builds the tree and passes it to bind. bind requires the button
 * bar and exposes the root twice, once through getRoot and once as pageContainer.
 */
package com.evtanix.component.wt.tenderoffer.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class HxPageWtTenderOfferMenuBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  /**
   * Always the same object as rootView, so anything done through either field acts on the single
   * root layout.
   */
  @NonNull
  public final PageNavLinearLayout pageContainer;

  private HxPageWtTenderOfferMenuBinding(@NonNull PageNavLinearLayout rootView,
      @NonNull HXUIButtonBar naviButtonbar, @NonNull PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxPageWtTenderOfferMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxPageWtTenderOfferMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.hx_page_wt_tender_offer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxPageWtTenderOfferMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button bar is the only child looked up. If it is absent, id still holds its ID and the
      // exception below names it.
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The root layout itself serves as the page container.
      PageNavLinearLayout pageNavLayout = (PageNavLinearLayout) rootView;

      // Both casts need the root to be a PageNavLinearLayout; otherwise ClassCastException is
      // thrown before any binding is created.
      return new HxPageWtTenderOfferMenuBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageNavLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
