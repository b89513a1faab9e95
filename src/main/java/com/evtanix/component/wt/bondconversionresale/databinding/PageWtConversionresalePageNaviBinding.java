/*
 * Wraps the page_wt_conversionresale_page_navi layout so callers reach its button bar and page
 * container as typed fields instead of repeated view lookups. Either inflate overload builds the
 * view tree and hands it to bind, or a caller passes an already inflated tree straight to bind.
 * bind checks the one required child and then returns the holder.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

/** A ViewBinding for the layout file. */
public final class PageWtConversionresalePageNaviBinding implements ViewBinding {
  private final PageNavLinearLayout rootView;

  /** The navigation bar. */
  @NonNull
  public final HXUIButtonBar naviButtonbar;

  @NonNull
  public final PageNavLinearLayout pageContainer;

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
    // Inflation never attaches here, so the view is added to the parent at most once, and only
    // when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_conversionresale_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtConversionresalePageNaviBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = rootView.findViewById(id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so the root must be a
      // PageNavLinearLayout or this cast throws ClassCastException.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageWtConversionresalePageNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    // id still holds the id whose lookup failed, here R.id.navi_buttonbar, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
