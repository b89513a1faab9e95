/*
 * Binds a layout whose root is a PageNavLinearLayout, exposing its navigation button bar and the
 * root a second time as pageContainer. inflate creates the root without attaching, optionally adds
 * it to a parent, and passes it to bind. bind requires the button bar to be present.
 */
package com.evtanix.component.wt.tenderoffer.rpc.databinding;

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
    // attachToRoot is false so that root is the inflated view; attaching is done by hand below,
    // and a null parent with attachToParent true throws a NullPointerException.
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
      // navi_buttonbar is the only id looked up, so it is the only name the exception can report.
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The root layout itself serves as the page container
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      // getRoot() and pageContainer return the same instance; the cast throws a ClassCastException
      // if the layout's root is another view type.
      return new HxPageWtTenderOfferMenuBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
