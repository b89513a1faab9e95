/*
 * Binds the page_wt_conversionresale_page_navi layout to typed fields. Both inflate overloads
 * create the view tree and hand it to bind, which looks up the button bar by ID and wraps the root
 * view. The root itself is returned by getRoot() and also stored as pageContainer. If the button
 * bar is absent, bind throws, and the message gives the resource name of the missing ID.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageWtConversionresalePageNaviBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  @NonNull
  public final PageNavLinearLayout pageContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private PageWtConversionresalePageNaviBinding(@NonNull PageNavLinearLayout rootView,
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
  public static PageWtConversionresalePageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtConversionresalePageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.page_wt_conversionresale_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtConversionresalePageNaviBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: breaking out skips the success return and lands on the error path, with id
    // still holding the ID that failed the lookup.
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = rootView.findViewById(id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The layout root is the container, so rootView and pageContainer point to the same object.
      // The cast throws ClassCastException if the root is not a PageNavLinearLayout.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageWtConversionresalePageNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    // Turns the numeric ID into its resource name so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
